/*
 * Draws the Ghost entity with GhostModel. Each frame, extraction copies whether the ghost has a
 * target and works out its opacity from how much sky light reaches it. getModelTint then turns
 * that opacity into a white tint, so the ghost fades in daylight.
 */
package org.welbetec.seasonal.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;

import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.content.entity.Ghost;

public class GhostRenderer extends MobRenderer<Ghost, GhostRenderState, GhostModel> {

    private static final Identifier TEXTURE = Seasonal.id("textures/entity/ghost.png");

    /** Opacity in darkness and in full daylight. */
    private static final float NIGHT_ALPHA = 0.88F;
    /**
     * In full daylight the ghost is left almost invisible.
     */
    private static final float DAY_ALPHA = 0.07F;

    public GhostRenderer(EntityRendererProvider.Context context) {
        // 0.3F is the radius of the ghost's shadow.
        super(context, new GhostModel(context.bakeLayer(ModModelLayers.GHOST)), 0.3F);
    }

    @Override
    public GhostRenderState createRenderState() {
        return new GhostRenderState();
    }

    @Override
    public void extractRenderState(Ghost entity, GhostRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Having any target counts as hunting, and GhostModel then bobs faster, leans forward and
        // reaches out.
        state.hunting = entity.getTarget() != null;
        // The alpha runs from 0.88 at no daylight to 0.07 at full daylight; for example a daylight
        // of 0.5 gives 0.88 + 0.5 × (0.07 − 0.88) ≈ 0.475.
        state.alpha = Mth.lerp(daylightOn(entity), NIGHT_ALPHA, DAY_ALPHA);
    }

    /** Sky light reaching the ghost, as a fraction: the dimension's sky-light
        level through the sky that is actually above it. */
    private static float daylightOn(Ghost ghost) {
        Level level = ghost.level();
        float sun = level.environmentAttributes().getDimensionValue(EnvironmentAttributes.SKY_LIGHT_LEVEL) / 15.0F;
        float exposure = level.getBrightness(LightLayer.SKY, ghost.blockPosition()) / 15.0F;
        // For example, a sky light level of 15 with a block sky brightness of 6 gives 1.0 × 0.4 =
        // 0.4. Under a roof the exposure is 0, so the ghost is at its darkest and most opaque.
        return Mth.clamp(sun * exposure, 0.0F, 1.0F);
    }

    @Override
    protected int getModelTint(GhostRenderState state) {
        // A white tint leaves the texture's colours unchanged and only scales its opacity.
        return ARGB.white(state.alpha);
    }

    @Override
    public Identifier getTextureLocation(GhostRenderState renderState) {
        return TEXTURE;
    }
}
