package org.welbetec.seasonal.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.util.Mth;

/**
 * A head-only model whose parts all hang off "head", so bob and roll carry the vines and stem with
 * it.
 */
public class WickedPumpkinModel extends EntityModel<LivingEntityRenderState> {
	public static final int TEXTURE_WIDTH = 64;
	public static final int TEXTURE_HEIGHT = 64;

	/** The whole head gets built at this fraction of normal head size. */
	public static final float BUILD_SCALE = 0.5F;

	/** How far the head bobs on its lazy sine, in pixels. */
	private static final float BOB = 0.8F;
	/**
	 * Ticks per full bob: 42 ticks is 2.1 seconds at 20 ticks a second.
	 */
	private static final float BOB_PERIOD = 42.0F;
	/** How hard the vines sway, in radians, and how far apart neighbours lag. */
	private static final float VINE_SWAY = 0.5F;
	/**
	 * Phase offset in radians between one vine and the next.
	 */
	private static final float VINE_LAG = 0.7F;
	/** A slow barrel roll of the head on its axis. */
	private static final float ROLL = 0.08F;

	private final ModelPart head;
	private final ModelPart[] vines;

	public WickedPumpkinModel(ModelPart root) {
		super(root);
		this.head = root.getChild("head");
		// The names must match the "vine" + i children built in createBodyLayer, one per root.
		this.vines = new ModelPart[] {
				head.getChild("vine0"),
				head.getChild("vine1"),
				head.getChild("vine2"),
				head.getChild("vine3"),
		};
	}

	@Override
	public void setupAnim(LivingEntityRenderState state) {
		// Parts are given absolute values below, so nothing builds up from frame to frame.
		super.setupAnim(state);
		// One full turn every BOB_PERIOD ticks: ageInTicks 21 gives phase pi, half a bob.
		float phase = (state.ageInTicks / BOB_PERIOD) * Mth.TWO_PI;

		head.y = Mth.sin(phase) * BOB;
		// The render state holds degrees, and model parts want radians.
		head.yRot = state.yRot * Mth.DEG_TO_RAD;
		head.xRot = state.xRot * Mth.DEG_TO_RAD;
		// At 0.6 times the bob rate, the roll takes 70 ticks, so bob and roll drift in and out of
		// step.
		head.zRot = Mth.sin(phase * 0.6F) * ROLL;

		for (int i = 0; i < vines.length; i++) {
			ModelPart vine = vines[i];
			// Each vine trails the one before it, like a tail.
			vine.xRot = Mth.sin(phase - i * VINE_LAG) * VINE_SWAY;
			// Sideways sway runs at 0.7 times the rate and half the swing, up to 0.25 radians.
			vine.zRot = Mth.cos(phase * 0.7F - i * VINE_LAG) * VINE_SWAY * 0.5F;
		}
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();

		// Pivot at the head's centre.
		PartDefinition head = root.addOrReplaceChild("head",
				CubeListBuilder.create().texOffs(0, 0)
						.addBox(-8.0F, -8.0F, -8.0F, 16.0F, 16.0F, 16.0F),
				PartPose.ZERO);
		// The stem spans y -13 to -7, sinking one pixel into the head's top at -8. Its UV sits
		// under the head's 64x32 strip.
		head.addOrReplaceChild("stem",
				CubeListBuilder.create().texOffs(0, 32)
						.addBox(-2.0F, -13.0F, -2.0F, 4.0F, 6.0F, 4.0F),
				PartPose.ZERO);

		// Vines hang off the head. Pivot at the root, droop from there.
		float[][] roots = { {-4, -5}, {4, -5}, {-3, 1}, {3, 1} };
		// Each root is an x, y pivot. z 7 is one pixel inside the back face, since the head spans
		// -8 to 8. Vines hang 12 pixels down from the pivot.
		for (int i = 0; i < roots.length; i++) {
			head.addOrReplaceChild("vine" + i,
					CubeListBuilder.create().texOffs(16, 32)
							.addBox(-1.0F, 0.0F, -1.0F, 2.0F, 12.0F, 2.0F),
					PartPose.offset(roots[i][0], roots[i][1], 7.0F));
		}

		// 64x64 holds the head's 64x32 UV strip with the stem and vines at row 32 below it.
		return LayerDefinition.create(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
	}
}
