/*
 * Humanoid model for the wicked farmer whose geometry is the zombie villager's body layer;
 * createBodyLayer returns that layer unchanged, and the constructor passes the baked root straight
 * to HumanoidModel with no extra posing.
 */
package org.welbetec.seasonal.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.monster.zombie.ZombieVillagerModel;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

/**
 * The wicked farmer uses the zombie villager's body layer as its mesh.
 */
public class WickedFarmerModel extends HumanoidModel<HumanoidRenderState> {

    public WickedFarmerModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        return ZombieVillagerModel.createBodyLayer();
    }
}
