// Stand-in of the game's ZombieVillagerModel: only the members the mod calls.
package net.minecraft.client.model.monster.zombie;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class ZombieVillagerModel<S extends HumanoidRenderState> extends HumanoidModel<S> {
    public ZombieVillagerModel(ModelPart root) { super(root); }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F);
        PartDefinition root = mesh.getRoot();
        // Only the head and nose are reshaped here; the game's layer also reshapes the body and
        // arms.
        PartDefinition head = root.addOrReplaceChild("head",
                CubeListBuilder.create().texOffs(0, 0).addBox(-4, -10, -4, 8, 10, 8), PartPose.ZERO);
        head.addOrReplaceChild("nose", CubeListBuilder.create().texOffs(24, 0).addBox(-1, -3, -6, 2, 4, 2),
                PartPose.offset(0, -2, 0));
        return LayerDefinition.create(mesh, 64, 64);
    }
}
