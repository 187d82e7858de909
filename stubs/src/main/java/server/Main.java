// Stand-in for a Minecraft server: loads a plugin jar, lands a splash potion in a world file, prints it.
package server;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class Main {

    // Arguments: PLUGIN_JAR WORLD_FILE X Y Z
    public static void main(String[] args) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()});
        String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
        Plugin plugin = (Plugin) loader.loadClass(main).newInstance();
        plugin.onEnable();

        World world = new World();
        Map<String, Block> listed = new LinkedHashMap<>();
        Scanner in = new Scanner(new File(args[1]));
        while (in.hasNext()) {
            int x = in.nextInt(), y = in.nextInt(), z = in.nextInt();
            listed.put(x + " " + y + " " + z, world.getBlockAt(x, y, z));
            world.getBlockAt(x, y, z).setType(Material.valueOf(in.next()));
        }

        // The potion lands in the middle of block X Y Z.
        Location at = new Location(world, Integer.parseInt(args[2]) + 0.5, Integer.parseInt(args[3]) + 0.5,
                Integer.parseInt(args[4]) + 0.5);
        Bukkit.getPluginManager().callEvent(new PotionSplashEvent(new ThrownPotion(at)));
        listed.forEach((xyz, block) -> System.out.println(xyz + " " + block.getType()));
        Bukkit.getPluginManager().disablePlugin(plugin);
    }
}
