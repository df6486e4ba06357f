// Stand-in of the game's ClientLevel: only the members the mod calls.
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level implements net.minecraft.client.renderer.block.BlockAndTintGetter {
    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true); }

    public void animateTick(int x, int y, int z) {
        BlockPos viewer = new BlockPos(x, y, z);
        // Ticks every stored block within 32, where the game samples random nearby positions.
        for (var block : List.copyOf(blocks().entrySet())) {
            if (block.getKey().closerThan(viewer, 32)) block.getValue().getBlock().animateTick(block.getValue(), this, block.getKey(), random);
        }
    }
}
