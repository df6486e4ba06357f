// Stand-in of the game's AirBlock: only the members the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.phys.shapes.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class AirBlock extends Block {
    public AirBlock(Properties properties) { super(properties); }
    public boolean isAirBlock() { return true; }
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }
}
