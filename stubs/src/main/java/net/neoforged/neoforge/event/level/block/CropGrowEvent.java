// Stand-in of NeoForge's CropGrowEvent: only the members the mod calls.
package net.neoforged.neoforge.event.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.bus.api.*;

/**
 * Extends Event directly, not BlockEvent as in NeoForge, whose getLevel returns a LevelAccessor.
 */
public abstract class CropGrowEvent extends Event {
    private final Level level;
    private final BlockPos pos;
    private final BlockState state;

    protected CropGrowEvent(Level level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public Level getLevel() { return level; }
    public BlockPos getPos() { return pos; }
    public BlockState getState() { return state; }

    public static class Post extends CropGrowEvent {
        private final BlockState originalState;

        public Post(Level level, BlockPos pos, BlockState originalState, BlockState state) {
            super(level, pos, state);
            this.originalState = originalState;
        }

        public BlockState getOriginalState() { return originalState; }
    }
}
