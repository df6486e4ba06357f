// Stand-in of the game's BlockInWorld: only the members the mod calls.
package net.minecraft.world.level.block.state.pattern;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class BlockInWorld {
    private final LevelReader level;
    private final BlockPos pos;

    public BlockInWorld(LevelReader level, BlockPos pos, boolean loadChunks) {
        this.level = level;
        this.pos = pos.immutable();
    }

    public static Predicate<BlockInWorld> hasState(Predicate<BlockState> predicate) {
        return block -> block != null && predicate.test(block.getState());
    }

    /**
     * Reads the level on each call; the game caches the state and honours loadChunks.
     */
    public BlockState getState() { return level.getBlockState(pos); }
    public BlockPos getPos() { return pos; }
}
