package org.welbetec.seasonal.client;

import net.minecraft.client.renderer.entity.BatRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.BatRenderState;
import net.minecraft.resources.Identifier;

import org.welbetec.seasonal.Seasonal;

/** A bat renderer that tints the wicked bat purple and adds a glow layer. */
public class WickedBatRenderer extends BatRenderer {

    /** Purple tint multiplied over the bat texture. */
    private static final int TINT = 0xFFA0607A;

    private static final Identifier GLOW =
            Seasonal.id("textures/entity/wicked_bat_glow.png");

    public WickedBatRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Glowing eyes that stay visible in the dark.
        addLayer(new ScarecrowFaceGlowLayer<>(this, GLOW));
    }

    @Override
    protected int getModelTint(BatRenderState renderState) {
        // This is ARGB: the FF top byte keeps the bat opaque, and the colour channels multiply the
        // texture, so the tint can only darken it.
        return TINT;
    }
}
