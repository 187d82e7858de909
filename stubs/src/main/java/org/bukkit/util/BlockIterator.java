// Stand-in for the Bukkit API: gives in order, each once, the blocks that a ray passes through.
package org.bukkit.util;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.World;
import org.bukkit.block.Block;

public class BlockIterator implements Iterator<Block> {
    private final Iterator<Block> blocks;

    public BlockIterator(World world, Vector start, Vector direction, double yOffset, int maxDistance) {
        Set<Block> walked = new LinkedHashSet<>();
        double length = Math.sqrt(direction.x * direction.x + direction.y * direction.y + direction.z * direction.z);
        // Samples the ray every thousandth of a block
        for (int i = 0; i <= maxDistance * 1000; i++) {
            double t = i / 1000.0 / length;
            walked.add(world.getBlockAt((int) Math.floor(start.x + direction.x * t),
                    (int) Math.floor(start.y + yOffset + direction.y * t), (int) Math.floor(start.z + direction.z * t)));
        }
        blocks = walked.iterator();
    }

    @Override
    public boolean hasNext() {
        return blocks.hasNext();
    }

    @Override
    public Block next() {
        return blocks.next();
    }
}
