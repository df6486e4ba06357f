// Stand-in of the game's FluidState: only the members the mod calls.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) { this.fluid = fluid; }
    public Fluid getType() { return fluid; }
    public boolean isEmpty() { return fluid == Fluids.EMPTY; }
    public boolean is(Fluid other) { return fluid == other; }
    public boolean isSource() { return !isEmpty(); }

    /** Height of the surface within the block: a still source fills it. */
    public float getOwnHeight() { return isEmpty() ? 0.0F : 8.0F / 9.0F; }
    public BlockState createLegacyBlock() { return Fluids.legacyBlock(fluid); }
}
