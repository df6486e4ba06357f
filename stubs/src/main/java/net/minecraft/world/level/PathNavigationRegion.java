// Stand-in of the game's PathNavigationRegion: only the members the mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.jspecify.annotations.Nullable;

/** The part of a level a path is planned in; the stand-in reads the whole level through it. */
public class PathNavigationRegion implements LevelReader {
    private final Level level;

    public PathNavigationRegion(Level level, BlockPos from, BlockPos to) { this.level = level; }
    @Override
    public BlockState getBlockState(BlockPos pos) { return level.getBlockState(pos); }
    @Override
    public @Nullable BlockEntity getBlockEntity(BlockPos pos) { return level.getBlockEntity(pos); }
    @Override
    public boolean isClientSide() { return level.isClientSide(); }
}
