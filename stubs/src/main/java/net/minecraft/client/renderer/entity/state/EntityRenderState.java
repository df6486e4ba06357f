// Stand-in of the game's EntityRenderState: only the members the mod calls.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public static final int NO_OUTLINE = 0;
    public double x;
    public double y;
    public double z;
    public float ageInTicks;
    /** Block light in bits 4-7, sky light in bits 20-23. */
    public int lightCoords;
    public int outlineColor = NO_OUTLINE;
    public boolean isInvisible;
    public boolean isPassenger;
}
