/*
 * Draws one gem cube over the lich's torso twice on the same texture: once with a cutout render
 * type and once with the emissive eyes render type. It draws only while the chest slot holds
 * something LichArmorLayer.wears accepts. createGemLayer builds the mesh, the constructor bakes
 * it, and submit places it by applying the parent model's root and body transforms inside its own
 * pushed pose.
 */
package org.welbetec.seasonal.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;

import org.welbetec.seasonal.Seasonal;

/** The gem in the chest plate, on a pass of its own so it can glow. */
public class LichGemLayer extends RenderLayer<HarvestLichRenderState, HarvestLichModel> {

    private static final Identifier TEXTURE = Seasonal.id("textures/entity/harvest_lich_gem.png");

    private final ModelPart gem;
    /**
     * Both render types read the same texture; only the glow one draws it as emissive.
     */
    private final RenderType solid = RenderTypes.entityCutout(TEXTURE);
    private final RenderType glow = RenderTypes.eyes(TEXTURE);

    public LichGemLayer(
        RenderLayerParent<HarvestLichRenderState, HarvestLichModel> parent,
        EntityRendererProvider.Context context
    ) {
        super(parent);
        this.gem = context.bakeLayer(ModModelLayers.HARVEST_LICH_GEM);
    }

    public static LayerDefinition createGemLayer() {
        MeshDefinition mesh = new MeshDefinition();
        mesh.getRoot().addOrReplaceChild("gem", CubeListBuilder.create()
            .texOffs(0, 0)
            .addBox(-2F, 5F, -7F, 4F, 4F, 1F),
            PartPose.ZERO);
        // The 4 by 4 by 1 box at offset 0,0 fits inside this 16 by 16 texture.
        return LayerDefinition.create(mesh, 16, 16);
    }

    @Override
    public void submit(
        PoseStack poseStack, SubmitNodeCollector collector, int light,
        HarvestLichRenderState state, float yRot, float xRot
    ) {
        // Uses the same test as the armour layer, so the gem appears only when a chest piece is
        // actually drawn.
        if (!LichArmorLayer.wears(state.chestEquipment, EquipmentSlot.CHEST)) {
            return;
        }

        poseStack.pushPose();

        // Follow the root and body transforms so the gem moves with the torso.
        HarvestLichModel model = this.getParentModel();
        // Root is applied before body to match their parent-to-child nesting. Applying them in the
        // other order would compose the transforms differently.
        model.root().translateAndRotate(poseStack);
        model.body.translateAndRotate(poseStack);

        // Base pass with the gem texture.
        collector.submitModelPart(this.gem, poseStack, this.solid,
            light, OverlayTexture.NO_OVERLAY, null);

        // Emissive pass, order 1 so it is drawn after the base pass.
        collector.order(1).submitModelPart(this.gem, poseStack, this.glow,
            light, OverlayTexture.NO_OVERLAY, null);

        // Pops the root and body transforms pushed above so they do not reach later layers.
        poseStack.popPose();
    }
}
