/*
 * Renders the grim reaper mob with a GrimReaperModel baked from its registered model layer, one
 * fixed base texture and a glow overlay layer drawn over it. It uses the plain living-entity
 * render state, because the model animates only from age and look angles.
 */
package org.welbetec.seasonal.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.content.entity.GrimReaper;

public class GrimReaperRenderer extends MobRenderer<GrimReaper, LivingEntityRenderState, GrimReaperModel> {

    private static final Identifier TEXTURE = Seasonal.id("textures/entity/grim_reaper.png");
    // Glow overlay drawn on top of the base texture.
    private static final Identifier GLOW = Seasonal.id("textures/entity/grim_reaper_glow.png");

    public GrimReaperRenderer(EntityRendererProvider.Context context) {
        // The 0.6F is the shadow radius handed to MobRenderer.
        super(context, new GrimReaperModel(context.bakeLayer(ModModelLayers.GRIM_REAPER)), 0.6F);
        this.addLayer(new ScarecrowFaceGlowLayer<>(this, GLOW));
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        return TEXTURE;
    }
}
