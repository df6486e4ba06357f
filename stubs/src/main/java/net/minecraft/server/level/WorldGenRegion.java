// Stand-in of the game's WorldGenRegion: only the members the mod calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.jspecify.annotations.Nullable;

/** The chunks being generated around one chunk; the stand-in writes straight through to its level. */
public class WorldGenRegion implements WorldGenLevel {
    private final ServerLevel level;

    public WorldGenRegion(ServerLevel level) { this.level = level; }
    @Override
    public ServerLevel getLevel() { return level; }
    @Override
    public BlockState getBlockState(BlockPos pos) { return level.getBlockState(pos); }
    @Override
    public @Nullable BlockEntity getBlockEntity(BlockPos pos) { return level.getBlockEntity(pos); }
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return level.setBlock(pos, state, flags | Block.UPDATE_KNOWN_SHAPE);
    }

    @Override
    public boolean addFreshEntity(Entity entity) { return level.addFreshEntity(entity); }
    @Override
    public RandomSource getRandom() { return level.getRandom(); }
    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) { level.scheduleTick(pos, block, delay); }
    @Override
    public boolean isClientSide() { return false; }
}
