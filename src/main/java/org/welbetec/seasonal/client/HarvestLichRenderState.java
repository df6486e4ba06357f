package org.welbetec.seasonal.client;

import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class HarvestLichRenderState extends HumanoidRenderState {

    // Walk cycle of the living entity the lich rides; zero when not riding one.
    public float mountWalkPos;
    /**
     * While riding, this replaces the lich's own walk speed in the cape's lift and flap.
     */
    public float mountWalkSpeed;
}
