// Stand-in of the game's RenderLayer: only the members the mod calls.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

public abstract class RenderLayer<S extends EntityRenderState, M extends EntityModel<? super S>> {
    private final RenderLayerParent<S, M> renderer;

    public RenderLayer(RenderLayerParent<S, M> renderer) { this.renderer = renderer; }
    public M getParentModel() { return renderer.getModel(); }

    public abstract void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, S state,
            float yRot, float xRot);

    protected static <S extends LivingEntityRenderState> void coloredCutoutModelCopyLayerRender(
            EntityModel<? super S> model, Identifier texture, PoseStack poseStack, SubmitNodeCollector collector,
            int lightCoords, S state, int color, int order) {
        if (!state.isInvisible) {
            renderColoredCutoutModel(model, texture, poseStack, collector, lightCoords, state, color, order);
        }
    }

    protected static <S extends LivingEntityRenderState> void renderColoredCutoutModel(
            EntityModel<? super S> model, Identifier texture, PoseStack poseStack, SubmitNodeCollector collector,
            int lightCoords, S state, int color, int order) {
        collector.order(order).submitModel(model, state, poseStack, RenderTypes.entityCutoutNoCull(texture), lightCoords,
                OverlayTexture.pack(0, state.hasRedOverlay ? 3 : 10), color, null, state.outlineColor, null);
    }
}
