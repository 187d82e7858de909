/*
 * Builds the splash listener from loaded settings and registers it when the plugin is enabled. The
 * settings come from plugins/SplashExtinguish/settings.properties, which is created from built-in
 * defaults when missing. An I/O failure or a non-numeric value is logged, and the plugin then
 * disables itself without registering anything.
 */
package mibetor.splashextinguish;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class SplashExtinguishPlugin extends JavaPlugin {

    private static Logger log;
    
    /**
     * Filled by the static block; these are written to a new settings file and answer for keys
     * that a loaded file lacks.
     */
    private static final Properties defaults = new Properties();
    
    static {
        defaults.setProperty("range", "3");
        defaults.setProperty("success-pct", "75");
    }
    
    @Override
    public void onEnable() {
        log = getLogger();
        
        Properties props;
        
        try {
            props = configure();
        } catch (final IOException ex) {
            log.log(Level.SEVERE, "Failed to configure!", ex);
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        
        final SplashExtinguishListener sel;
        
        try {
            sel = new SplashExtinguishListener(props);
        } catch (final NumberFormatException ex) {
            log.log(Level.SEVERE, "Erroneous configuration, please enter numbers only!", ex);
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        
        Bukkit.getPluginManager().registerEvents(sel, this);
        log.info("version "+getDescription().getVersion()+" enabled!");
    }
    
    private Properties configure() throws IOException {
        Properties conf;
        
        final File configDir = new File("plugins"+File.separator+"SplashExtinguish");
        final File propsFile = new File(configDir, "settings.properties");
        
        // The path is relative to the working directory. A new directory holds no file, so the
        // defaults are written and a copy is returned without being read back.
        if (!configDir.exists()) {
            log.info("Config directory not found, creating.");
            
            if (!configDir.mkdirs())
                throw new IOException("Failed to create config directory!");
            
            createDefaultConfig(propsFile);
            return (Properties)defaults.clone();
        }
            
        if (!propsFile.exists()) {
            createDefaultConfig(propsFile);
            return (Properties)defaults.clone();
        }
            
        // Keys missing from the file fall back to the defaults through getProperty, so a file
        // holding only range=5 still gets success-pct 75.
        conf = new Properties(defaults);
                
        try (FileInputStream fis = new FileInputStream(propsFile)) {
            conf.load(fis);
        }
                
        return conf;
    }
    
    private void createDefaultConfig(final File propsFile) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(propsFile)) {
            defaults.store(fos, "SplashExtinguish configuration file");
        }
    }
    
    @Override
    public void onDisable() {
        log.info("version "+getDescription().getVersion()+" disabled!");
    }
}
