// Stand-in of the game's WorldGenRegion: only the members the mod calls.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import org.jspecify.annotations.*;

public class WorldGenRegion implements WorldGenLevel {
    private final ServerLevel level;

    public WorldGenRegion(ServerLevel level) { this.level = level; }
    public ServerLevel getLevel() { return level; }
    /**
     * Reads and writes here go straight to the whole level; the game's region covers only the
     * chunks being generated.
     */
    public BlockState getBlockState(BlockPos pos) { return level.getBlockState(pos); }
    public @Nullable BlockEntity getBlockEntity(BlockPos pos) { return level.getBlockEntity(pos); }
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return level.setBlock(pos, state, flags | Block.UPDATE_KNOWN_SHAPE);
    }

    public boolean addFreshEntity(Entity entity) { return level.addFreshEntity(entity); }
    public RandomSource getRandom() { return level.getRandom(); }
    public void scheduleTick(BlockPos pos, Block block, int delay) { level.scheduleTick(pos, block, delay); }
    public boolean isClientSide() { return false; }
}
