// Stand-in of the game's WorldlyContainerHolder: only the members the mod calls.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** A block (such as the composter) that hands out a container for its state. */
public interface WorldlyContainerHolder {
    WorldlyContainer getContainer(BlockState state, Level level, BlockPos pos);
}
