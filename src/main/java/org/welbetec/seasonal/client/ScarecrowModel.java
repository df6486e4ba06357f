package org.welbetec.seasonal.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.util.Mth;

/**
 * A humanoid scarecrow: loose, splayed arms, a belted coat and a hat on
 * top of the head.
 */
public class ScarecrowModel extends HumanoidModel<HumanoidRenderState> {

    /**
     * Every texOffs below must fit on this 128×256 sheet. The lowest row starts at v = 153.
     */
    public static final int TEXTURE_WIDTH = 128;
    public static final int TEXTURE_HEIGHT = 256;

    public static final float BUILD_SCALE = 0.5f;
    /** Height of the figure's feet, in model units. */
    public static final float FEET = 48f;

    // Proportions, all in raw pixel-model units.
    private static final float SHOULDER = 9f;
    /** Base resting spread of the arms. */
    private static final float ARM_SPREAD = 1.4f;
    /** How much of the player swing rotation survives, 0 = rigid, 1 = human. */
    private static final float ARM_SWING = 0.6f;
    /** Extra arm raise during melee attack animations (radians). */
    private static final float ATTACK_RAISE = 1.9f;
    /** Half the neck's depth. */
    private static final float NECK_HALF_DEPTH = 3f;
    /** The neck's bottom face. */
    private static final float NECK_BOTTOM = 7f;
    /** Largest shift the neck may make along its depth. */
    private static final float NECK_MAX_SHIFT = 4f;

    private float attackRaise;
    private final ModelPart neck;

    public ScarecrowModel(ModelPart root) {
        super(root);
        // HumanoidModel looks up head, hat, body and the four limbs by name. Neck is looked up
        // here, so createBodyLayer must keep a part named neck under head.
        this.neck = this.head.getChild("neck");
    }

    @Override
    public void setupAnim(HumanoidRenderState state) {
        super.setupAnim(state);
        // Dampen the arms' walking swing so they read as floppy & loose.
        this.rightArm.xRot = this.rightArm.xRot * ARM_SWING - this.attackRaise;
        this.leftArm.xRot = this.leftArm.xRot * ARM_SWING - this.attackRaise;
        // Splay the base arm pose out to the sides.
        this.rightArm.zRot += ARM_SPREAD;
        this.leftArm.zRot -= ARM_SPREAD;
        // Shift the neck against the head's pitch so the seam stays covered,
        // capped at NECK_MAX_SHIFT.
        float pitch = this.head.xRot;
        // NECK_HALF_DEPTH and NECK_BOTTOM match the neck box: depth 6 and y from -1 to 7. Change
        // them together with that box.
        float lean = Mth.abs(Mth.sin(pitch));
        // The 0.01 floor avoids dividing by zero when pitch reaches ±90°.
        float upright = Math.max(Mth.cos(pitch), 0.01f);
        // Example: pitch 0 gives fill 0. Pitch 0.5 rad gives 3 - (3 - 7 * 0.479) / 0.878, about
        // 3.41 units. A negative fill is clamped to 0.
        float fill = NECK_HALF_DEPTH - (NECK_HALF_DEPTH - NECK_BOTTOM * lean) / upright;
        // signum(0) is 0, so a level head leaves the neck at z 0.
        this.neck.z = -Math.signum(pitch) * Mth.clamp(fill, 0f, NECK_MAX_SHIFT);
    }

    protected void setupAttackAnimation(HumanoidRenderState state) {
        float t = state.attackTime;
        // sqrt(t) makes the raise peak early. At t = 0.25, sin(π/2) * 1.9 gives 1.9 rad, and at t
        // = 1, sin(π) is about 0, so the arms rise fast and settle by the end of the swing.
        this.attackRaise = t > 0f ? Mth.sin(Mth.sqrt(t) * Mth.PI) * ATTACK_RAISE : 0f;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        PartDefinition head = root.addOrReplaceChild("head", CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-8f, -16f, -8f, 16f, 16f, 16f),
                PartPose.ZERO);
        // Neck with two side pieces; setupAnim moves it with the head's pitch.
        head.addOrReplaceChild("neck", CubeListBuilder.create()
                        .texOffs(64, 0).addBox(-5f, -1f, -3f, 10f, 8f, 6f)
                        .texOffs(96, 0).addBox(-9f, 0f, -2f, 5f, 3f, 4f)
                        .texOffs(0, 32).addBox(4f, 0f, -2f, 5f, 3f, 4f),
                PartPose.ZERO);
        // Hat: brim, crown and band, sitting on top of the head.
        head.addOrReplaceChild("hat", CubeListBuilder.create()
                        .texOffs(0, 40).addBox(-11f, -17f, -11f, 22f, 2f, 22f)
                        .texOffs(0, 64).addBox(-6f, -24f, -6f, 12f, 8f, 12f)
                        .texOffs(48, 64).addBox(-6.5f, -19f, -6.5f, 13f, 2f, 13f),
                PartPose.ZERO);

        // Burlap sack body.
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create()
                        .texOffs(0, 84).addBox(-8f, 5f, -4f, 16f, 19f, 8f),
                PartPose.ZERO);
        // Torn patch on the chest.
        body.addOrReplaceChild("chest_rip", CubeListBuilder.create()
                        .texOffs(48, 84).addBox(1f, 9f, -5f, 5f, 4f, 2f),
                PartPose.ZERO);
        // Tied belt and knot.
        body.addOrReplaceChild("belt", CubeListBuilder.create()
                        .texOffs(62, 84).addBox(-8.5f, 14f, -4.5f, 17f, 3f, 9f)
                        .texOffs(114, 84).addBox(-2.5f, 13.5f, -6f, 5f, 4f, 2f),
                PartPose.ZERO);
        // Coat skirt with hanging flaps.
        body.addOrReplaceChild("coat", CubeListBuilder.create()
                        .texOffs(0, 111).addBox(-9f, 18f, -5f, 18f, 6f, 10f)
                        .texOffs(56, 111).addBox(-10f, 23f, -4.5f, 3f, 7f, 9f)
                        .texOffs(80, 111).addBox(7f, 23f, -4.5f, 3f, 5f, 9f)
                        .texOffs(104, 111).addBox(7.5f, 23.5f, 0f, 3f, 3f, 4f),
                PartPose.ZERO);

        addArm(root, "right_arm", -1f);
        addArm(root, "left_arm", 1f);
        addLeg(root, "right_leg", -1f);
        addLeg(root, "left_leg", 1f);

        return LayerDefinition.create(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    private static void addArm(PartDefinition root, String name, float side) {
        // The right arm spans x -4..2 around its pivot at -10, and the left spans -2..4 around 10.
        // That places the boxes at -14..-8 and 8..14, mirror images.
        float inner = side < 0 ? -4f : -2f; // arm pivots at the shoulder
        root.addOrReplaceChild(name, CubeListBuilder.create()
                        .texOffs(0, 127).addBox(inner, -4f, -3f, 6f, 15f, 6f)
                        .texOffs(24, 127).addBox(inner - 0.5f, 4f, -3.5f, 7f, 3f, 7f)
                        .texOffs(52, 127).addBox(inner - 1f, 9f, -4f, 8f, 11f, 8f),
                PartPose.offset(side * 10f, 9f, 0f));
    }

    private static void addLeg(PartDefinition root, String name, float side) {
        // The pivot at y 24 is the bottom of the body box (5 + 19). The boot ends 24 below that,
        // at y 48, which matches FEET.
        root.addOrReplaceChild(name, CubeListBuilder.create()
                        .texOffs(84, 127).addBox(-3f, 0f, -3f, 6f, 20f, 6f)
                        .texOffs(0, 153).addBox(-3.5f, 8f, -3.5f, 7f, 4f, 7f)
                        .texOffs(28, 153).addBox(-3.5f, 18f, -4f, 7f, 6f, 8f),
                PartPose.offset(side * 3.8f, 24f, 0f));
    }
}
