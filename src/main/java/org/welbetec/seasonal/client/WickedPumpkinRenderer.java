package org.welbetec.seasonal.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.content.entity.WickedPumpkin;

/** A floating pumpkin head, with clumsy vines hanging off it. */
public class WickedPumpkinRenderer extends MobRenderer<WickedPumpkin, LivingEntityRenderState, WickedPumpkinModel> {
	private static final Identifier TEXTURE = Seasonal.id("textures/entity/wicked_pumpkin.png");
	private static final Identifier GLOW = Seasonal.id("textures/entity/wicked_pumpkin_glow.png");

	/** Where the head's centre hangs, in blocks above the feet. */
	private static final float CENTRE_HEIGHT = 0.45F;

	public WickedPumpkinRenderer(EntityRendererProvider.Context context) {
		// The shadow radius is in blocks.
		super(context, new WickedPumpkinModel(context.bakeLayer(ModModelLayers.WICKED_PUMPKIN)), 0.4F);
		addLayer(new ScarecrowFaceGlowLayer<>(this, GLOW));
	}

	@Override
	public LivingEntityRenderState createRenderState() {
		return new LivingEntityRenderState();
	}

	@Override
	public Identifier getTextureLocation(LivingEntityRenderState state) {
		return TEXTURE;
	}

	/** Build at BUILD_SCALE and lift the head to its hanging height. */
	@Override
	protected void scale(LivingEntityRenderState state, PoseStack poseStack) {
		// Scaling comes first, so the translate below is in model units and gets halved.
		poseStack.scale(WickedPumpkinModel.BUILD_SCALE, WickedPumpkinModel.BUILD_SCALE,
				WickedPumpkinModel.BUILD_SCALE);
		// Offsets the renderer's own 1.501 shift so the head's centre sits at CENTRE_HEIGHT.
		poseStack.translate(0.0F, 0.6010001F, 0.0F);
	}
}
