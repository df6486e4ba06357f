/*
 * Draws the soul fireball as a small tumbling model plus a larger, faint translucent copy that
 * serves as a halo, both from one texture. The halo is scaled on top of the core's pose, so both
 * share the same spin, and the pose is popped before the base renderer submits.
 */
package org.welbetec.seasonal.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.content.entity.SoulFireball;

public class SoulFireballRenderer extends EntityRenderer<SoulFireball, EntityRenderState> {
    private static final Identifier TEXTURE = Seasonal.id("textures/entity/soul_fireball.png");
    private static final RenderType HALO = RenderTypes.entityTranslucent(TEXTURE);
    private static final float HALO_SCALE = 1.6f;

    private final SoulFireballModel model;

    public SoulFireballRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new SoulFireballModel(context.bakeLayer(ModModelLayers.SOUL_FIREBALL));
    }

    @Override
    protected int getBlockLightLevel(SoulFireball entity, BlockPos blockPos) {
        // Fixed full block light keeps the fireball bright even in dark places.
        return 15;
    }

    @Override
    public EntityRenderState createRenderState() {
        return new EntityRenderState();
    }

    @Override
    public void submit(EntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.pushPose();

        float age = state.ageInTicks;
        // Yaw and pitch share one phase and repeat about every 42 ticks (2π / 0.15); at age 0 the
        // yaw is 0° and the pitch 180°.
        poseStack.mulPose(Axis.YP.rotationDegrees(Mth.sin(age * 0.15f) * 180.0f));
        poseStack.mulPose(Axis.XP.rotationDegrees(Mth.cos(age * 0.15f) * 180.0f));

        poseStack.scale(0.6f, 0.6f, 0.6f);
        collector.submitModel(this.model, state, poseStack, this.model.renderType(TEXTURE), state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor, null);

        // Stacks on the 0.6 core scale, so the halo ends up at 0.96 of model size.
        poseStack.scale(HALO_SCALE, HALO_SCALE, HALO_SCALE);
        // 0x26FFFFFF is white at alpha 38/255, about 15% opaque, and it is submitted under order 1
        // rather than the core's default.
        collector.order(1).submitModel(this.model, state, poseStack, HALO, state.lightCoords, OverlayTexture.NO_OVERLAY, 0x26FFFFFF, null, state.outlineColor, null);

        poseStack.popPose();
        super.submit(state, poseStack, collector, camera);
    }
}
