// Stand-in of Fabric's BlockColorRegistry: only the members the mod calls.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.client.color.block.*;
import net.minecraft.world.level.block.*;

public final class BlockColorRegistry {
    public static final Map<Block, List<BlockTintSource>> TINTS = new ConcurrentHashMap<>();

    public static void register(List<BlockTintSource> sources, Block... blocks) {
        for (Block block : blocks) TINTS.put(block, List.copyOf(sources));
        net.minecraft.client.color.block.BlockColors.register(sources, blocks);
    }
}
