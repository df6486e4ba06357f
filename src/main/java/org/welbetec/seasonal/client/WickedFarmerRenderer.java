/*
 * Draws the wicked farmer as a humanoid mob, using a model baked from the WICKED_FARMER layer and
 * the mod's own skin. Two layers go on top of it: the vanilla zombie-villager farmer outfit and a
 * glow texture. The render state is a plain HumanoidRenderState, so the layers see only what that
 * state carries, such as the invisibility flag.
 */
package org.welbetec.seasonal.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.resources.Identifier;

import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.content.entity.WickedFarmer;

/** The farmer-villager body, with the farmer's clothes worn over it. */
public class WickedFarmerRenderer extends HumanoidMobRenderer<WickedFarmer, HumanoidRenderState, WickedFarmerModel> {
	/**
	 * Base skin, returned by getTextureLocation for every state.
	 */
	private static final Identifier TEXTURE = Seasonal.id("textures/entity/wicked_farmer.png");
	private static final Identifier GLOW = Seasonal.id("textures/entity/wicked_farmer_glow.png");
	/** The real farmer profession costume, worn over the top. */
	private static final Identifier FARMER_CLOTHES =
			Identifier.withDefaultNamespace("textures/entity/zombie_villager/profession/farmer.png");

	/**
	 * The same baked layer is built twice, as the adult and the baby model. 0.5 is the shadow
	 * radius, and the villager head transforms place worn head items as they would sit on a
	 * villager.
	 */
	public WickedFarmerRenderer(EntityRendererProvider.Context context) {
		super(context,
				new WickedFarmerModel(context.bakeLayer(ModModelLayers.WICKED_FARMER)),
				new WickedFarmerModel(context.bakeLayer(ModModelLayers.WICKED_FARMER)),
				0.5F, VillagerRenderer.CUSTOM_HEAD_TRANSFORMS);
		// Layers are added in this order, so the clothes go down before the face glow.
		addLayer(new ClothesLayer(this));
		addLayer(new ScarecrowFaceGlowLayer<>(this, GLOW));
	}

	@Override
	public HumanoidRenderState createRenderState() {
		return new HumanoidRenderState();
	}

	@Override
	public Identifier getTextureLocation(HumanoidRenderState state) {
		return TEXTURE;
	}

	/** The farmer villager's overalls and apron. */
	private static final class ClothesLayer extends RenderLayer<HumanoidRenderState, WickedFarmerModel> {
		ClothesLayer(RenderLayerParent<HumanoidRenderState, WickedFarmerModel> parent) {
			super(parent);
		}

		@Override
		public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords,
				HumanoidRenderState state, float yRot, float xRot) {
			// An invisible farmer shows no clothes, so the whole overlay is skipped.
			if (state.isInvisible) {
				return;
			}
			// Reuses the parent model, so the clothes follow the body's pose exactly. -1 is opaque
			// white, which leaves the texture untinted.
			renderColoredCutoutModel(getParentModel(), FARMER_CLOTHES, poseStack, collector, lightCoords, state, -1, 1);
		}
	}
}
