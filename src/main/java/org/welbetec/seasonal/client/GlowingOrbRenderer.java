/*
 * Draws a spinning glowing orb, with factory methods that give presets for the soul fireball and
 * the wicked orb. Each preset fixes a texture, a model layer, a base scale, a halo scale and a
 * spin rate. submit rotates and scales one pose and submits the model once in its own render type.
 * It then scales the pose up and submits the same model again at order 1, in a translucent type
 * with a faint white tint. The pose is pushed and popped around both submits, so the base
 * renderer's own submit sees the untouched pose.
 */
package org.welbetec.seasonal.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelLayerLocation;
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
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

import org.welbetec.seasonal.Seasonal;

/** Spins a glowing orb model, drawn once solid and once larger as a faint
    translucent halo. */
public class GlowingOrbRenderer<T extends Entity>
        extends EntityRenderer<T, EntityRenderState> {

    /**
     * The same model is submitted twice, once for the orb and once for the halo.
     */
    private final SoulFireballModel model;
    private final Identifier texture;
    /**
     * Built once per renderer from the orb's texture, so the halo is drawn with the same image,
     * only translucent.
     */
    private final RenderType halo;
    private final float scale;
    /**
     * Multiplies on top of scale: the soul fireball's halo ends up at 0.6 × 1.6 = 0.96, and the
     * wicked orb's at 0.4 × 1.7 = 0.68.
     */
    private final float haloScale;
    /**
     * The radians of sine and cosine phase per tick of age: 0.15 repeats about every 42 ticks, and
     * 0.3 about every 21 ticks.
     */
    private final float spin;

    public static <T extends Entity> EntityRendererProvider<T> soulFireball() {
        return context -> new GlowingOrbRenderer<>(
                context, ModModelLayers.SOUL_FIREBALL,
                Seasonal.id("textures/entity/soul_fireball.png"), 0.6F, 1.6F, 0.15F);
    }

    public static <T extends Entity> EntityRendererProvider<T> wickedOrb() {
        return context -> new GlowingOrbRenderer<>(
                context, ModModelLayers.WICKED_ORB,
                Seasonal.id("textures/entity/wicked_orb.png"), 0.4F, 1.7F, 0.3F);
    }

    private GlowingOrbRenderer(
            EntityRendererProvider.Context context,
            ModelLayerLocation layer,
            Identifier texture,
            float scale,
            float haloScale,
            float spin
    ) {
        super(context);
        this.model = new SoulFireballModel(context.bakeLayer(layer));
        this.texture = texture;
        this.halo = RenderTypes.entityTranslucent(texture);
        this.scale = scale;
        this.haloScale = haloScale;
        this.spin = spin;
    }

    // Always drawn fully lit.
    protected int getBlockLightLevel(T entity, BlockPos blockPos) {
        return 15;
    }

    @Override
    public EntityRenderState createRenderState() {
        return new EntityRenderState();
    }

    @Override
    public void submit(EntityRenderState state, PoseStack stack, SubmitNodeCollector nodes, CameraRenderState camera) {
        stack.pushPose();
        float age = state.ageInTicks;
        // Both angles swing between −180 and 180 degrees, with Y following the sine and X the
        // cosine, so the orb tumbles without stopping; at age 0 the Y rotation is 0 and the X
        // rotation is 180.
        stack.mulPose(Axis.YP.rotationDegrees(Mth.sin(age * this.spin) * 180.0F));
        stack.mulPose(Axis.XP.rotationDegrees(Mth.cos(age * this.spin) * 180.0F));
        stack.scale(this.scale, this.scale, this.scale);
        // The solid pass uses the model's own render type and no tint.
        nodes.submitModel(this.model, state, stack, this.model.renderType(this.texture),
                state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor, null);
        // The halo: the same model scaled up, faintly translucent, submitted after the orb.
        stack.scale(this.haloScale, this.haloScale, this.haloScale);
        // order(1) puts the halo after the orb; an alpha of 39 out of 255 is roughly 15% opacity.
        nodes.order(1).submitModel(this.model, state, stack, this.halo, state.lightCoords,
                OverlayTexture.NO_OVERLAY, ARGB.color(39, 255, 255, 255), null, state.outlineColor, null);
        // Popping before super.submit keeps the spin and scale out of whatever the base renderer
        // draws.
        stack.popPose();
        super.submit(state, stack, nodes, camera);
    }
}
