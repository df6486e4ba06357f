// Stand-in of the game's EvokerRenderState: only the members the mod calls.
package net.minecraft.client.renderer.entity.state;

public class EvokerRenderState extends LivingEntityRenderState {
    public boolean isCastingSpell;
}
