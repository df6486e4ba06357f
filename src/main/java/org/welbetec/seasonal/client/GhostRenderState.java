package org.welbetec.seasonal.client;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/** What an extracted ghost needs at draw time: whether to lean and reach, and
    how opaque to look. */
public class GhostRenderState extends LivingEntityRenderState {

    /**
     * Set while the ghost has a target. It selects the faster bob, the lean and the reach.
     */
    public boolean hunting;

    /** Model opacity. */
    public float alpha = 1.0F;
}
