/*
 * Clears fire near where a splash potion lands. Each splash scans a cube of blocks around the
 * potion, using the configured radius. Fire in the potion's own block is always removed. For any
 * other fire, a line of blocks is walked from the potion in that direction, and each fire on the
 * line is cleared by a percentage roll until a block outside the permeable list stops the walk.
 */
package mibetor.splashextinguish;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.util.BlockIterator;
import org.bukkit.util.Vector;

public class SplashExtinguishListener implements Listener {
    
    /**
     * Half the cube's edge and the longest walk in blocks; a range of 3 checks 7 by 7 by 7, or
     * 343, offsets.
     */
    private final int range;
    private final int chance;
    private final Random rand = new Random();
    
    /**
     * Integer.parseInt throws NumberFormatException on text that is not a whole number, and also
     * on a missing key, since getProperty then returns null.
     */
    public SplashExtinguishListener(final Properties conf) {
        this.range = Integer.parseInt(conf.getProperty("range"));
        this.chance = Integer.parseInt(conf.getProperty("success-pct"));
    }

    @EventHandler
    public void onPotionSplash(final PotionSplashEvent evt) {
        
        final World entWorld = evt.getEntity().getWorld();
        final Location entLocation = evt.getEntity().getLocation();
        final Block blockAtLoc = entWorld.getBlockAt(entLocation);
        
        for (int x = -range; x <= range; ++x) {
            for (int y = -range; y <= range; ++y) {
                for (int z = -range; z <= range; ++z) {
                    
                    if (blockAtLoc.getRelative(x, y, z).getType() == Material.FIRE) {
                    
                        // The centre offset has no direction to walk along, so continue skips the
                        // walk and no roll is made.
                        if (x == 0 && y == 0 && z == 0) {
                            blockAtLoc.setType(Material.AIR);
                            entWorld.playEffect(entLocation, Effect.EXTINGUISH, 0);
                            continue;
                        }
                        
                        // Walk from the splash towards the fire; stop at the first block the splash can't pass
                        BlockIterator bi = new BlockIterator(entWorld, entLocation.toVector(), new Vector(x, y, z), 0.0D, range);
                    
                        // The walk runs up to range blocks along the offset's direction and need
                        // not end at the fire that started it, so a fire reached from several
                        // offsets is rolled several times.
                        while (bi.hasNext()) {
                            Block currentBlock = bi.next();
                            Material type = currentBlock.getType();
                            
                            // FIRE is on the list, so the walk carries on past fires whether or
                            // not they were cleared.
                            if (!permeableList.contains(type)) break;
                            
                            if (type == Material.FIRE) {
                                // Rolls run from 0 to 99, so with a chance of 75, rolls 0 to 74
                                // clear the fire; a chance of 0 never clears and 100 or more
                                // always does.
                                if (rand.nextInt(100) >= chance) continue;

                                currentBlock.setType(Material.AIR);
                                entWorld.playEffect(entLocation, Effect.EXTINGUISH, 0);
                            }
                        }
                    }
                }
            }
        }
    }
    
    private Material[] permeableBlocks = new Material[] {
        Material.AIR,
        Material.SAPLING,
        Material.LEAVES,
        Material.WEB,
        Material.LONG_GRASS,
        Material.RED_ROSE,
        Material.YELLOW_FLOWER,
        Material.RED_MUSHROOM,
        Material.BROWN_MUSHROOM,
        Material.TORCH,
        Material.LADDER,
        Material.SNOW,
        Material.FENCE,
        Material.IRON_FENCE,
        Material.VINE,
        Material.WATER_LILY,
        Material.NETHER_FENCE,
        Material.WALL_SIGN,
        Material.SIGN_POST,
        Material.LEVER,
        Material.STONE_PLATE,
        Material.WOOD_PLATE,
        Material.REDSTONE_TORCH_ON,
        Material.REDSTONE_TORCH_OFF,
        Material.STONE_BUTTON,
        Material.TRAP_DOOR,
        Material.FENCE_GATE,
        Material.TRIPWIRE_HOOK,
        Material.TRIPWIRE,
        Material.REDSTONE_WIRE,
        Material.DIODE_BLOCK_ON,
        Material.DIODE_BLOCK_OFF,
        Material.RAILS,
        Material.POWERED_RAIL,
        Material.DETECTOR_RAIL,
        Material.SUGAR_CANE_BLOCK,
        Material.COCOA,
        Material.FIRE,
        Material.CROPS,
        Material.NETHER_WARTS
    };
    
    /**
     * This field must stay declared below permeableBlocks; in the reverse order the array would
     * still be null here, and Arrays.asList would throw during construction.
     */
    private List<Material> permeableList = Arrays.asList(permeableBlocks);
}
