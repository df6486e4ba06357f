/*
 * Draws the wicked magician with the vanilla evoker renderer and tints the whole body with one
 * fixed colour. Two layers are added on top: a separate hat model, baked from its own layer and
 * wearing the vanilla witch texture, and then the face glow. The evoker model itself comes
 * unchanged from the parent renderer.
 */
package org.welbetec.seasonal.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.monster.illager.IllagerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EvokerRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.EvokerRenderState;
import net.minecraft.resources.Identifier;

import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.content.entity.WickedMagician;

/** The evoker body, in its robes, under a witch's hat. */
public class WickedMagicianRenderer extends EvokerRenderer<WickedMagician> {
	/** Tint applied over the evoker body. */
	private static final int TINT = 0xFFB59AD0;
	private static final Identifier GLOW = Seasonal.id("textures/entity/wicked_magician_glow.png");
	/**
	 * The hat is textured from the vanilla witch sheet rather than from a mod texture.
	 */
	private static final Identifier WITCH = Identifier.withDefaultNamespace("textures/entity/witch/witch.png");

	public WickedMagicianRenderer(EntityRendererProvider.Context context) {
		super(context);
		// The hat is its own model, baked once here from WICKED_MAGICIAN_HAT and kept by the
		// layer. It is not a part of the evoker model.
		addLayer(new HatLayer(this, new WickedMagicianHatModel(context.bakeLayer(ModModelLayers.WICKED_MAGICIAN_HAT))));
		addLayer(new ScarecrowFaceGlowLayer<>(this, GLOW));
	}

	@Override
	protected int getModelTint(EvokerRenderState state) {
		// The same tint for every state, whatever the evoker is doing.
		return TINT;
	}

	/** A real witch's hat, riding on the magician's head. */
	private static final class HatLayer extends RenderLayer<EvokerRenderState, IllagerModel<EvokerRenderState>> {
		/**
		 * Baked once in the renderer's constructor and reused on every frame.
		 */
		private final WickedMagicianHatModel hat;

		HatLayer(RenderLayerParent<EvokerRenderState, IllagerModel<EvokerRenderState>> parent,
				WickedMagicianHatModel hat) {
			super(parent);
			this.hat = hat;
		}

		@Override
		public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, EvokerRenderState state,
				float yRot, float xRot) {
			// Draws the hat model from the same render state with the witch texture. The hat gets
			// -1, opaque white, rather than the body's TINT.
			coloredCutoutModelCopyLayerRender(hat, WITCH, poseStack, collector, lightCoords, state, -1, 1);
		}
	}
}
