// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    /**
     * Named after the class. Real Bukkit gives a PluginLogger prefixed with the plugin name.
     */
    public Logger getLogger() {
        return Logger.getLogger(getClass().getName());
    }

    public PluginDescriptionFile getDescription() {
        return new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    }
}
