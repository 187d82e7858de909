// Stand-in for the Bukkit API: reads the flat "key: value" lines of a plugin.yml.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class PluginDescriptionFile {
    private final Properties yml = new Properties();

    public PluginDescriptionFile(InputStream in) {
        try {
            yml.load(in);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public String getMain() {
        return yml.getProperty("main");
    }

    public String getVersion() {
        return yml.getProperty("version");
    }
}
