// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block(this, x, y, z));
    }

    public Block getBlockAt(Location loc) {
        return getBlockAt((int) Math.floor(loc.x), (int) Math.floor(loc.y), (int) Math.floor(loc.z));
    }

    public void playEffect(Location loc, Effect effect, int data) {
        // Only prints the effect. Real Bukkit shows it to nearby players.
        System.out.println(effect + " at " + loc.x + " " + loc.y + " " + loc.z);
    }
}
