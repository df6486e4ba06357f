// Stand-in of the game's BlockColors: the table of block tint sources that the loaders fill.
package net.minecraft.client.color.block;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.world.level.block.Block;

public final class BlockColors {
    public static final Map<Block, List<BlockTintSource>> SOURCES = new ConcurrentHashMap<>();

    private BlockColors() { }

    public static void register(List<BlockTintSource> sources, Block... blocks) {
        for (Block block : blocks) SOURCES.put(block, List.copyOf(sources));
    }
}
