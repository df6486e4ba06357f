// Stand-in of the game's Fluid: only the members the mod calls.
package net.minecraft.world.level.material;

public class Fluid {
    private final String name;
    private final FluidState defaultState;

    protected Fluid(String name) {
        this.name = name;
        this.defaultState = new FluidState(this);
    }

    public FluidState defaultFluidState() { return defaultState; }
    public boolean isSame(Fluid other) { return other == this; }
    public String toString() { return name; }
}
