/*
 * Draws an extra self-lit pass over an entity from a glow texture, using the eyes render type so
 * world lighting does not darken it.
 */
package org.welbetec.seasonal.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

/**
 * Self-lit glow texture drawn as an eyes layer, so it stays visible in the
 * dark.
 */
public class ScarecrowFaceGlowLayer<S extends EntityRenderState, M extends EntityModel<S>>
        extends EyesLayer<S, M> {

    private final RenderType renderType;

    public ScarecrowFaceGlowLayer(RenderLayerParent<S, M> parent, Identifier glow) {
        super(parent);
        // Built once per layer instance from the texture the renderer passes in, then returned for
        // every frame.
        this.renderType = RenderTypes.eyes(glow);
    }

    public RenderType renderType() {
        return renderType;
    }
}
