// Stand-in of the game's LiquidBlock: only the members the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class LiquidBlock extends Block {
    protected final Fluid fluid;

    public LiquidBlock(Fluid fluid, Properties properties) {
        super(properties.noCollision().replaceable());
        this.fluid = fluid;
    }

    /**
     * Always the source state, while the game maps the level property to flowing states.
     */
    protected FluidState getFluidState(BlockState state) { return fluid.defaultFluidState(); }
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }
}
