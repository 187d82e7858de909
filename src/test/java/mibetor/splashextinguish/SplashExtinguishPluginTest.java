/*
 * Tests SplashExtinguishPlugin against the Bukkit stubs. Each test writes or removes the settings
 * file, enables the plugin, sets fire blocks in a stub World, sends a PotionSplashEvent through
 * the shared plugin manager, and checks which fires turned to air. A handler attached in setUp and
 * removed in tearDown captures log output from the plugin class's logger. The stub plugin manager
 * is static and shared, so tearDown disables the plugin to drop its listener before the next test.
 */
package mibetor.splashextinguish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.entity.PotionSplashEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SplashExtinguishPluginTest {

    /**
     * The path is relative to the working directory, and firstStartSavesDefaultsAndListens reads
     * the saved defaults from it.
     */
    private final File propsFile = new File("plugins/SplashExtinguish/settings.properties");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final StreamHandler handler = new StreamHandler(out, new SimpleFormatter());
    private final SplashExtinguishPlugin plugin = new SplashExtinguishPlugin();
    private final World world = new World();

    @Before
    public void setUp() {
        // This delete also removes the directory that badSettingsDisableThePlugin makes at this
        // path. Both deletes quietly fail when nothing is there, and the folder only goes if it is
        // empty.
        propsFile.delete();
        propsFile.getParentFile().delete();
        // The stub JavaPlugin names its logger after the plugin class, so this handler sees the
        // plugin's messages.
        Logger.getLogger(SplashExtinguishPlugin.class.getName()).addHandler(handler);
    }

    @After
    public void tearDown() {
        // The stub manager returns early for a plugin it has already disabled, so this call is
        // harmless after disableLogsVersion.
        Bukkit.getPluginManager().disablePlugin(plugin);
        Logger.getLogger(SplashExtinguishPlugin.class.getName()).removeHandler(handler);
    }

    private String logged() {
        // StreamHandler buffers its output, so it must be flushed before the bytes are read.
        handler.flush();
        return out.toString();
    }

    private void enableWith(String settings) throws Exception {
        propsFile.getParentFile().mkdirs();
        Files.write(propsFile.toPath(), settings.getBytes());
        plugin.onEnable();
    }

    /**
     * Coordinates come in triples. The potion lands at 0.5, 0.5, 0.5, the centre of block 0, 0, 0.
     */
    private void splashAfterFireAt(int... xyz) throws Exception {
        for (int i = 0; i < xyz.length; i += 3)
            world.getBlockAt(xyz[i], xyz[i + 1], xyz[i + 2]).setType(Material.FIRE);
        Bukkit.getPluginManager().callEvent(new PotionSplashEvent(new ThrownPotion(new Location(world, 0.5, 0.5, 0.5))));
    }

    @Test
    public void firstStartSavesDefaultsAndListens() throws Exception {
        plugin.onEnable();
        String saved = new String(Files.readAllBytes(propsFile.toPath()));
        assertTrue(saved.contains("range=3") && saved.contains("success-pct=75"));
        assertTrue(logged().contains("INFO: version " + plugin.getDescription().getVersion() + " enabled!"));
        splashAfterFireAt(0, 0, 0);
        assertEquals(Material.AIR, world.getBlockAt(0, 0, 0).getType());
    }

    @Test
    public void settingsFileIsUsedAndMissingKeyFallsBack() throws Exception {
        // Range is missing here, so the plugin falls back to 3. At 100 pct, fire 3 blocks away
        // with a clear path goes out, but fire at 0, 0, 3 stays because stone at 0, 0, 2 stands
        // between it and the splash.
        enableWith("success-pct=100");
        world.getBlockAt(0, 0, 2).setType(Material.STONE);
        splashAfterFireAt(3, 0, 0, 0, 0, 3);
        assertEquals(Material.AIR, world.getBlockAt(3, 0, 0).getType());
        assertEquals(Material.FIRE, world.getBlockAt(0, 0, 3).getType());
    }

    @Test
    public void fireInSplashBlockAlwaysGoesOut() throws Exception {
        // At 0 pct, only the fire in the landing block is expected to go out.
        enableWith("success-pct=0");
        splashAfterFireAt(0, 0, 0, 1, 0, 0);
        assertEquals(Material.AIR, world.getBlockAt(0, 0, 0).getType());
        assertEquals(Material.FIRE, world.getBlockAt(1, 0, 0).getType());
    }

    @Test
    public void badSettingsDisableThePlugin() throws Exception {
        // With a non-numeric range, no listener should act, so the fire stays lit.
        enableWith("range=abc");
        splashAfterFireAt(0, 0, 0);
        assertEquals(Material.FIRE, world.getBlockAt(0, 0, 0).getType());
        assertTrue(logged().contains("SEVERE: Erroneous configuration, please enter numbers only!"));

        propsFile.delete();
        // A directory at the file's path makes reading fail outright, which gives a different
        // error from bad numbers.
        propsFile.mkdir();
        new SplashExtinguishPlugin().onEnable();
        assertTrue(logged().contains("SEVERE: Failed to configure!"));
    }

    @Test
    public void disableLogsVersion() {
        plugin.onEnable();
        Bukkit.getPluginManager().disablePlugin(plugin);
        assertTrue(logged().contains("INFO: version " + plugin.getDescription().getVersion() + " disabled!"));
    }
}
