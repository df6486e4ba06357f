// Stand-in of the game's CakeBlock: only the members the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.shapes.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;

/**
 * No eating or support rule here, while the game's cake loses slices when used and needs solid
 * ground below.
 */
public class CakeBlock extends Block {
    public static final int MAX_BITES = 6;
    public static final IntegerProperty BITES = BlockStateProperties.BITES;

    public CakeBlock(Properties properties) { super(properties); }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BITES);
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Block.box(1.0 + state.getValue(BITES) * 2.0, 0.0, 1.0, 15.0, 8.0, 15.0);
    }
}
