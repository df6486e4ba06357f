// Stand-in of Fabric's BlockColorRegistry: only the members the mod calls.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.world.level.block.Block;

public final class BlockColorRegistry {
    /** Tint sources per block, for the client's block colours to read. */
    public static final Map<Block, List<BlockTintSource>> TINTS = new ConcurrentHashMap<>();

    private BlockColorRegistry() {
    }

    public static void register(List<BlockTintSource> sources, Block... blocks) {
        for (Block block : blocks) TINTS.put(block, List.copyOf(sources));
        net.minecraft.client.color.block.BlockColors.register(sources, blocks);
    }
}
