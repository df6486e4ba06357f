// Stand-in of the game's BatModel: only the members the mod calls.
package net.minecraft.client.model.animal.bat;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.renderer.entity.state.BatRenderState;
import net.minecraft.util.Mth;

public class BatModel extends EntityModel<BatRenderState> {
    private final ModelPart rightWing;
    private final ModelPart leftWing;

    public BatModel(ModelPart root) {
        super(root);
        ModelPart body = root.getChild("body");
        this.rightWing = body.getChild("right_wing");
        this.leftWing = body.getChild("left_wing");
    }

    /**
     * Wings only flap or lie at zero here, while the game's bat plays keyframed flying and resting
     * animations and has wing tips and feet.
     */
    @Override
    public void setupAnim(BatRenderState state) {
        super.setupAnim(state);
        float flap = state.isResting ? 0.0F : Mth.cos(state.ageInTicks * 1.5F) * 0.9F;
        rightWing.yRot = flap;
        leftWing.yRot = -flap;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        PartDefinition body = root.addOrReplaceChild("body",
                CubeListBuilder.create().texOffs(0, 0).addBox(-1.5F, 0, -1, 3, 5, 2), PartPose.offset(0, 17, 0));
        body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 7).addBox(-2, -3, -1, 4, 3, 2), PartPose.ZERO);
        body.addOrReplaceChild("right_wing", CubeListBuilder.create().texOffs(12, 0).addBox(-6, -2, 0, 6, 6, 0),
                PartPose.offset(-1.5F, 0, 0));
        body.addOrReplaceChild("left_wing", CubeListBuilder.create().texOffs(12, 7).addBox(0, -2, 0, 6, 6, 0),
                PartPose.offset(1.5F, 0, 0));
        return LayerDefinition.create(mesh, 32, 32);
    }
}
