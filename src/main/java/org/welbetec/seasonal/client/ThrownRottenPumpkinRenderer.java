package org.welbetec.seasonal.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.content.entity.ThrownRottenPumpkin;

/** Draws the lobbed pumpkin; the model does its own tumbling. */
public class ThrownRottenPumpkinRenderer extends EntityRenderer<ThrownRottenPumpkin, EntityRenderState> {

    private static final Identifier TEXTURE = Seasonal.id("textures/entity/thrown_rotten_pumpkin.png");

    /** Half the entity's 0.6-block box, so the pumpkin's middle sits at the box's middle. */
    private static final float CENTRE_HEIGHT = 0.3F;
    /** The 8-pixel (half-block) mesh drawn at 1.2, filling the 0.6-block box. */
    private static final float SCALE = 1.2F;

    private final ThrownRottenPumpkinModel model;

    public ThrownRottenPumpkinRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new ThrownRottenPumpkinModel(context.bakeLayer(ModModelLayers.THROWN_ROTTEN_PUMPKIN));
    }

    @Override
    public EntityRenderState createRenderState() {
        return new EntityRenderState();
    }

    @Override
    public void submit(EntityRenderState state, PoseStack stack, SubmitNodeCollector nodes, CameraRenderState camera) {
        stack.pushPose();
        stack.translate(0.0F, CENTRE_HEIGHT, 0.0F);
        // Model y grows downward: flipping y (and x, to keep the faces' winding) stands the stem
        // upright.
        stack.scale(-SCALE, -SCALE, SCALE);
        nodes.submitModel(this.model, state, stack, this.model.renderType(TEXTURE),
                state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor, null);
        stack.popPose();
        super.submit(state, stack, nodes, camera);
    }
}
