// Stand-in of the game's BatRenderState: only the members the mod calls.
package net.minecraft.client.renderer.entity.state;

public class BatRenderState extends LivingEntityRenderState {
    public boolean isResting;
}
