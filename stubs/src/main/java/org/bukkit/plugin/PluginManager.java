// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();
    private final Set<Plugin> disabled = new HashSet<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.put(listener, plugin);
    }

    /**
     * Scans listener methods on each call and lets handler errors escape. Real Bukkit catches and
     * logs them.
     */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners.keySet())
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
    }

    public void disablePlugin(Plugin plugin) {
        if (!disabled.add(plugin)) return;
        listeners.values().removeIf(plugin::equals);
        plugin.onDisable();
    }
}
