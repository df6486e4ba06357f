// Stand-in of the game's AbstractCauldronBlock: only the members the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.shapes.*;
import net.minecraft.core.*;
import net.minecraft.core.cauldron.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;

public abstract class AbstractCauldronBlock extends Block {
    /**
     * Carves out only the interior above y 4; the game's shape also cuts gaps between the legs
     * below y 3.
     */
    private static final VoxelShape SHAPE = Shapes.join(Shapes.block(), Block.column(12.0, 4.0, 16.0), BooleanOp.ONLY_FIRST);

    protected final CauldronInteraction.Dispatcher interactions;

    protected AbstractCauldronBlock(Properties properties, CauldronInteraction.Dispatcher interactions) {
        super(properties);
        this.interactions = interactions;
    }

    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hitResult) {
        return interactions.get(stack).interact(state, level, pos, player, hand, stack);
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    protected double getContentHeight(BlockState state) { return 0.0; }

    public abstract boolean isFull(BlockState state);

    protected boolean canReceiveStalactiteDrip(Fluid fluid) { return false; }
    protected void receiveStalactiteDrip(BlockState state, Level level, BlockPos pos, Fluid fluid) { }
}
