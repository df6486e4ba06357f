// Stand-in of the game's LivingEntityRenderer: only the members the mod calls.
package net.minecraft.client.renderer.entity;

import java.util.*;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import org.jspecify.annotations.Nullable;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    protected M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();
    protected final ItemModelResolver itemModelResolver;

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model; this.shadowRadius = shadowRadius;
        this.itemModelResolver = context.getItemModelResolver();
    }

    public final boolean addLayer(RenderLayer<S, M> layer) { return layers.add(layer); }

    @Override
    public M getModel() { return model; }
    public abstract Identifier getTextureLocation(S state);
    protected int getModelTint(S state) { return -1; }

    protected @Nullable RenderType getRenderType(S state, boolean bodyVisible, boolean translucent, boolean glowing) {
        return bodyVisible ? model.renderType(getTextureLocation(state)) : null;
    }

    protected void scale(S state, PoseStack poseStack) { }

    @Override
    public void extractRenderState(T entity, S state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Body and head angles are read without blending by partialTicks, unlike the game, which
        // interpolates them between ticks.
        state.bodyRot = entity.yBodyRot;
        state.yRot = Mth.wrapDegrees(entity.yHeadRot - entity.yBodyRot);
        state.xRot = entity.getXRot();
        state.walkAnimationPos = entity.walkAnimation.position(partialTicks);
        state.walkAnimationSpeed = entity.walkAnimation.speed(partialTicks);
        state.deathTime = entity.deathTime > 0 ? entity.deathTime + partialTicks : 0.0F;
        state.hasRedOverlay = entity.hurtTime > 0 || entity.deathTime > 0;
    }

    @Override
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.pushPose();
        // No death tilt or other per-entity rotation step runs here, unlike the game's renderer.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - state.bodyRot));
        scale(state, poseStack);
        // Model space has y down and the feet 24 pixels below the origin.
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.translate(0.0F, -1.501F, 0.0F);
        // The white-flash half is always 0 here, while the game fills it from the entity's flash
        // progress.
        int overlay = OverlayTexture.pack(0, state.hasRedOverlay ? 3 : 10);
        // Translucent and glowing are always passed as false, so an invisible mob's body is simply
        // skipped.
        RenderType renderType = getRenderType(state, !state.isInvisible, false, false);
        if (renderType != null) {
            collector.submitModel(model, state, poseStack, renderType,
                    state.lightCoords, overlay, getModelTint(state), null, state.outlineColor, null);
        }
        for (RenderLayer<S, M> layer : layers) {
            layer.submit(poseStack, collector, state.lightCoords, state, state.yRot, state.xRot);
        }
        poseStack.popPose();
        super.submit(state, poseStack, collector, camera);
    }
}
