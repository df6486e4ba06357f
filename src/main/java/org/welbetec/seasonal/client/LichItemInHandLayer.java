package org.welbetec.seasonal.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

import org.welbetec.seasonal.Seasonal;

/**
 * Whatever the lich holds in its main hand (its golden hoe) is drawn as a great scythe, a
 * mesh of its own gripped in the right fist.
 */
public class LichItemInHandLayer extends RenderLayer<HarvestLichRenderState, HarvestLichModel> {

    private static final Identifier TEXTURE = Seasonal.id("textures/entity/harvest_lich_scythe.png");

    public static final int TEXTURE_WIDTH = 64;
    public static final int TEXTURE_HEIGHT = 64;

    /**
     * The lich's arm box runs from y -4 to 20 around x -2 (the mesh is built at twice vanilla
     * size), so the fist is near the bottom of it.
     */
    private static final float GRIP_X = -2.0F;
    private static final float GRIP_Y = 18.0F;
    /** Tilts the shaft forward out of the fist, the blade ahead of the lich. */
    private static final float SCYTHE_PITCH = 1.2F;

    private final ModelPart scythe;
    private final RenderType renderType = RenderTypes.entityCutout(TEXTURE);

    public LichItemInHandLayer(
        RenderLayerParent<HarvestLichRenderState, HarvestLichModel> parent,
        EntityRendererProvider.Context context
    ) {
        super(parent);
        this.scythe = context.bakeLayer(ModModelLayers.HARVEST_LICH_SCYTHE);
    }

    /** A long shaft with an end cap, and a curved blade stepping out from its head. */
    public static LayerDefinition createScytheLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // The shaft is centred a little below the grip, so more of it reaches out past the fist.
        CubeListBuilder scythe = CubeListBuilder.create()
            .texOffs(0, 0).addBox(-1.0F, -40.0F, -1.0F, 2.0F, 52.0F, 2.0F)
            .texOffs(8, 0).addBox(-1.5F, -42.0F, -1.5F, 3.0F, 3.0F, 3.0F);

        // Seven steps sweep the blade out along -x and droop it as it goes: step i sits 3 pixels
        // further out and i * i * 0.25 lower, thinning from 4 to 1.
        for (int i = 0; i < 7; i++) {
            float x = -(2.0F + i * 3.0F);
            float y = -40.0F + i * i * 0.25F;
            float height = Math.max(1.0F, 4.0F - i * 0.5F);
            scythe.texOffs(20, 0).addBox(x - 1.5F, y - height / 2.0F, -0.5F, 3.0F, height, 1.0F);
        }

        root.addOrReplaceChild("scythe", scythe,
            PartPose.offsetAndRotation(GRIP_X, GRIP_Y, 0.0F, SCYTHE_PITCH, 0.0F, 0.0F));
        return LayerDefinition.create(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    @Override
    public void submit(
        PoseStack poseStack, SubmitNodeCollector collector, int light,
        HarvestLichRenderState state, float yRot, float xRot
    ) {
        // Nothing in hand, nothing to draw; an invisible lich shows no floating scythe.
        if (state.getMainHandItemStack().isEmpty() || state.isInvisible) {
            return;
        }

        poseStack.pushPose();
        // Root first, then the arm inside it, as LichGemLayer does for the body: the scythe then
        // swings with the arm.
        HarvestLichModel model = this.getParentModel();
        model.root().translateAndRotate(poseStack);
        model.rightArm.translateAndRotate(poseStack);
        collector.submitModelPart(this.scythe, poseStack, this.renderType,
            light, OverlayTexture.NO_OVERLAY, null);
        poseStack.popPose();
    }
}
