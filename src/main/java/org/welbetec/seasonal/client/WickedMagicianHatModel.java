package org.welbetec.seasonal.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.util.Mth;

/**
 * A witch's hat on its own: a brim and three narrowing tiers that bend back into a crooked
 * tip. It is baked apart from the illager body, so it follows the head through the state's
 * look angles rather than through the body model's head part.
 */
public class WickedMagicianHatModel extends EntityModel<LivingEntityRenderState> {

    /** The witch texture's size, which the hat's UVs are read against. */
    public static final int TEXTURE_WIDTH = 64;
    public static final int TEXTURE_HEIGHT = 128;

    /** The illager head is 10 pixels tall above its pivot, so the brim rests at y -10. */
    private static final float HEAD_TOP = -10.0F;

    private final ModelPart head;

    public WickedMagicianHatModel(ModelPart root) {
        super(root);
        this.head = root.getChild("head");
    }

    @Override
    public void setupAnim(LivingEntityRenderState state) {
        super.setupAnim(state);
        // The same look angles the illager model gives its head, in radians.
        this.head.yRot = state.yRot * Mth.DEG_TO_RAD;
        this.head.xRot = state.xRot * Mth.DEG_TO_RAD;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // An empty head part at the illager head's pivot; the hat hangs off it.
        PartDefinition head = root.addOrReplaceChild("head", CubeListBuilder.create(), PartPose.ZERO);

        // The brim overhangs the 8-wide head by a pixel each side and sits just above its top.
        PartDefinition hat = head.addOrReplaceChild("hat", CubeListBuilder.create()
                        .texOffs(0, 64)
                        .addBox(-5.0F, -0.05F, -5.0F, 10.0F, 2.0F, 10.0F),
                PartPose.offset(0.0F, HEAD_TOP - 2.0F, 0.0F));

        // Each tier stands on the one below and leans back a little further, so the cone bends.
        PartDefinition lower = hat.addOrReplaceChild("lower", CubeListBuilder.create()
                        .texOffs(0, 76)
                        .addBox(0.0F, 0.0F, 0.0F, 7.0F, 4.0F, 7.0F),
                PartPose.offsetAndRotation(-3.5F, -4.0F, -3.5F, -0.05F, 0.0F, 0.02F));
        PartDefinition upper = lower.addOrReplaceChild("upper", CubeListBuilder.create()
                        .texOffs(0, 87)
                        .addBox(0.0F, 0.0F, 0.0F, 4.0F, 4.0F, 4.0F),
                PartPose.offsetAndRotation(1.5F, -4.0F, 1.5F, -0.1F, 0.0F, 0.05F));
        upper.addOrReplaceChild("tip", CubeListBuilder.create()
                        .texOffs(0, 95)
                        .addBox(0.0F, 0.0F, 0.0F, 1.0F, 2.0F, 1.0F),
                PartPose.offsetAndRotation(1.5F, -2.0F, 1.5F, -0.2F, 0.0F, 0.1F));

        return LayerDefinition.create(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }
}
