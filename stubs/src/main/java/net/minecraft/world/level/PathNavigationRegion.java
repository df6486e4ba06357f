// Stand-in of the game's PathNavigationRegion: only the members the mod calls.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import org.jspecify.annotations.*;

public class PathNavigationRegion implements LevelReader {
    private final Level level;

    /**
     * Ignores from and to; the game caches the chunks between them.
     */
    public PathNavigationRegion(Level level, BlockPos from, BlockPos to) { this.level = level; }
    public BlockState getBlockState(BlockPos pos) { return level.getBlockState(pos); }
    public @Nullable BlockEntity getBlockEntity(BlockPos pos) { return level.getBlockEntity(pos); }
    public boolean isClientSide() { return level.isClientSide(); }
}
