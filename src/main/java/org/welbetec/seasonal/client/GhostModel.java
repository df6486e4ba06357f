package org.welbetec.seasonal.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.util.Mth;

/**
 * The ghost's model: a head, a torso with two arms, and a skirt ending in two
 * rows of hanging strips. The whole body bobs as it hovers; while hunting it
 * bobs faster, leans forward and reaches out with its arms.
 */
public class GhostModel extends EntityModel<GhostRenderState> {

    public static final int TEXTURE_WIDTH = 64;
    public static final int TEXTURE_HEIGHT = 64;

    /** Height of the head's pivot. */
    private static final float HEAD_BASE = 5.25F;

    /** Idle drift, in model pixels. */
    private static final float BOB = 1.2F;
    /**
     * Measured in ticks. At 20 ticks a second, 60 ticks is a 3-second cycle.
     */
    private static final float BOB_PERIOD = 60.0F;

    /** Shorter bob period while hunting. */
    private static final float HUNT_BOB_PERIOD = 26.0F;

    /** Model pixels of hover. */
    private static final float HOVER = 4.0F;

    /** Swing of the strips, and the body's forward lean while hunting. */
    private static final float SWAY = 0.16F;
    private static final float LEAN = 0.2F;

    /** Arm splay, idle arm swing and hunting reach. */
    private static final float ARM_HANG = 0.08F;
    private static final float ARM_SWAY = 0.12F;
    private static final float REACH = 0.9F;

    /** Strip lengths of the front and back rows, left to right. */
    private static final int[] FRONT = {7, 10, 5};
    private static final int[] BACK = {9, 4, 8};

    /**
     * The x offset of each strip column. It is indexed alongside FRONT and BACK, so it must be at
     * least as long as them.
     */
    private static final float[] STRIP_XS = {-4.0F, -1.0F, 2.0F};
    /**
     * Every length used in FRONT and BACK must appear here, or createBodyLayer throws. A length's
     * position picks its UV block: length 7 is at index 2, giving u = 16.
     */
    private static final int[] STRIP_LENGTHS = {4, 5, 7, 8, 9, 10};

    /** Every strip unwraps to a 2-by-2 square, so the UV block width is 8. */
    private static final int STRIP_UV_WIDTH = 8;

    private final ModelPart ghost;
    private final ModelPart head;
    private final ModelPart[] arms;
    /** Left to right by three, front row before back. */
    private final ModelPart[] strips;

    public GhostModel(ModelPart root) {
        super(root, RenderTypes::entityTranslucent);
        this.ghost = root.getChild("ghost");
        this.head = this.ghost.getChild("head");
        ModelPart shoulders = this.ghost.getChild("shoulders");
        this.arms = new ModelPart[] {
                shoulders.getChild("arm0"),
                shoulders.getChild("arm1")
        };
        ModelPart skirt = shoulders.getChild("skirt");
        // Six strips, named strip0 to strip5, the same names createBodyLayer gives them.
        this.strips = new ModelPart[FRONT.length + BACK.length];
        for (int i = 0; i < this.strips.length; i++) {
            this.strips[i] = skirt.getChild("strip" + i);
        }
    }

    @Override
    public void setupAnim(GhostRenderState state) {
        super.setupAnim(state);

        float period = state.hunting ? HUNT_BOB_PERIOD : BOB_PERIOD;
        // The phase in radians, completing one full cycle every period ticks.
        float phase = state.ageInTicks / period * Mth.TWO_PI;
        // Model y grows downward, so subtracting raises the body. Because sin spans -1..1, the
        // lift ranges from 4.0 to 6.4 pixels. The -= relies on the pose being reset by
        // super.setupAnim.
        this.ghost.y -= HOVER + (1.0F - Mth.sin(phase)) * BOB;
        this.ghost.xRot = state.hunting ? LEAN : 0.0F;

        // state.yRot is in degrees; part rotations are in radians.
        this.head.yRot = state.yRot * Mth.DEG_TO_RAD;
        this.head.xRot = 0.0F;

        float reach = state.hunting ? REACH : 0.0F;
        // The arms swing 0.6 rad behind the bob.
        float swing = Mth.sin(phase - 0.6F) * ARM_SWAY;
        for (int i = 0; i < this.arms.length; i++) {
            this.arms[i].xRot = swing - reach;
            // arm0 sits on the negative-x side, so its splay is negated to mirror arm1. While
            // hunting, each arm tilts by swing - 0.9 and splays by 0.08 + 0.45 = 0.53.
            this.arms[i].zRot = (i == 0 ? -1.0F : 1.0F) * (ARM_HANG + reach * 0.5F);
        }

        for (int i = 0; i < this.strips.length; i++) {
            // Each strip lags the previous one by 0.25 rad, so the sway ripples across the skirt.
            // strip5 trails the bob by 0.4 + 5 * 0.25 = 1.65 rad.
            this.strips[i].xRot = Mth.sin(phase - 0.4F - i * 0.25F) * SWAY;
        }
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        PartDefinition ghost = root.addOrReplaceChild("ghost", CubeListBuilder.create(), PartPose.ZERO);

        ghost.addOrReplaceChild("head", CubeListBuilder.create()
                        .texOffs(0, 0)
                        .addBox(-3.5F, -8.0F, -3.5F, 7.0F, 8.0F, 7.0F),
                PartPose.offset(0.0F, HEAD_BASE, 0.0F));

        PartDefinition shoulders = ghost.addOrReplaceChild("shoulders", CubeListBuilder.create()
                        .texOffs(0, 15)
                        .addBox(-5.0F, 5.0F, -4.5F, 10.0F, 8.0F, 9.0F),
                PartPose.ZERO);

        // arm0 is placed at x -5 and arm1 at x +5, the order setupAnim's sign choice assumes.
        for (int i = 0; i < 2; i++) {
            float side = i == 0 ? -1.0F : 1.0F;
            shoulders.addOrReplaceChild("arm" + i, CubeListBuilder.create()
                            .texOffs(38, 15)
                            .addBox(-1.0F, 0.0F, -1.5F, 2.0F, 10.0F, 3.0F),
                    PartPose.offset(side * 5.0F, 7.0F, 0.0F));
        }

        PartDefinition skirt = shoulders.addOrReplaceChild("skirt", CubeListBuilder.create()
                        .texOffs(0, 32)
                        .addBox(-4.5F, 12.0F, -3.5F, 9.0F, 6.0F, 7.0F),
                PartPose.ZERO);

        for (int i = 0; i < FRONT.length; i++) {
            addStrip(skirt, "strip" + i, STRIP_XS[i], -3.0F, FRONT[i]);
            // The back strips take indices 3 to 5. They reuse the front strips' columns but sit at
            // z 1 instead of -3.
            addStrip(skirt, "strip" + (FRONT.length + i), STRIP_XS[i], 1.0F, BACK[i]);
        }

        return LayerDefinition.create(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    private static void addStrip(PartDefinition skirt, String name, float x, float z, int length) {
        skirt.addOrReplaceChild(name, CubeListBuilder.create()
                        .texOffs(stripTexOffs(length), 45)
                        .addBox(0.0F, 0.0F, 0.0F, 2.0F, length, 2.0F),
                PartPose.offset(x, 17.0F, z));
    }

    /**
     * Returns the u offset of the strip's UV block. It throws when the layer is built if a length
     * has no texture.
     */
    private static int stripTexOffs(int length) {
        for (int i = 0; i < STRIP_LENGTHS.length; i++) {
            if (STRIP_LENGTHS[i] == length) {
                return i * STRIP_UV_WIDTH;
            }
        }
        throw new IllegalArgumentException("no strip texture for length " + length);
    }
}
