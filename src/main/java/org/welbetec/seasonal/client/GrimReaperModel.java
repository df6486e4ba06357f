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
 * Grim Reaper: a hovering robed figure with a hood, tattered hem strips and a scythe held in
 * the right hand.
 *
 * <p>The whole figure floats on a slow sine, the head sweeps from side to side while following
 * the look direction, the arms drift gently and each tattered strip sways on its own fixed phase
 * so no two strips move in unison.
 */
public class GrimReaperModel extends EntityModel<LivingEntityRenderState> {

    /**
     * The texture is 128 by 64; every texOffs below must fit inside it. The widest use is the
     * shaft at U 122, which is 1.5 wide plus its side faces.
     */
    public static final int TEXTURE_WIDTH = 128;
    public static final int TEXTURE_HEIGHT = 64;

    private static final float HOVER_Y = 18.0F;     // root part height
    private static final float FLOAT_SPEED = 1.4F;  // float cycle rate per second
    private static final float FLOAT = 1.4F;        // float amplitude
    private static final float RIGHT_ARM_REST = -0.7F; // resting arm pitches
    private static final float LEFT_ARM_REST = -0.2F;
    private static final float LEFT_ARM_SPLAY = 0.12F;
    private static final float SCYTHE_PITCH = 0.7F; // scythe tilt in the hand
    private static final float SCYTHE_ROLL = 0.12F; // blade roll relative to the grip
    private static final float TATTER_SPEED = 2.2F; // strip flutter rate
    private static final float TATTER_SWAY = 0.18F; // strip flap amplitude

    // Each tattered strip's fixed setup: position on the robe rim, whether it swings about X
    // (front/back hem) or Z (side hem), strip length, a fixed phase offset so no two strips flail
    // in unison, and whether it uses the lighter texture.
    private record Tatter(float x, float z, boolean alongX, int length, float phase, boolean light) {}

    // Hem strips along the front and back (pitch sway) and side strips (roll sway).
    private static final Tatter[] TATTERS = {
            new Tatter(-4, 3, true, 3, 3.2961F, true),
            new Tatter(-4, -3, true, 7, 1.6544F, false),
            new Tatter(-2, 3, true, 5, 1.2333F, false),
            new Tatter(-2, -3, true, 8, 3.2190F, true),
            new Tatter(0, 3, true, 6, 1.6154F, false),
            new Tatter(0, -3, true, 3, 5.1239F, false),
            new Tatter(2, 3, true, 8, 2.8402F, true),
            new Tatter(2, -3, true, 4, 1.5545F, false),
            new Tatter(4, 3, true, 4, 2.0315F, false),
            new Tatter(4, -3, true, 3, 5.0729F, true),
            new Tatter(4.5F, -2, false, 6, 5.3059F, false),
            new Tatter(-4.5F, -2, false, 7, 0.4922F, false),
            new Tatter(4.5F, 0, false, 6, 0.8232F, true),
            new Tatter(-4.5F, 0, false, 8, 2.9191F, false),
            new Tatter(4.5F, 2, false, 5, 2.8275F, false),
            new Tatter(-4.5F, 2, false, 4, 0.0774F, true)
    };

    private final ModelPart reaper;
    private final ModelPart head;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart[] tatters = new ModelPart[TATTERS.length];

    public GrimReaperModel(ModelPart root) {
        super(root);
        this.reaper = root.getChild("reaper");
        this.head = this.reaper.getChild("head");
        this.rightArm = this.reaper.getChild("right_arm");
        this.leftArm = this.reaper.getChild("left_arm");
        // Part names must match the "tatter" + i names given in createBodyLayer. Index i ties
        // TATTERS[i]'s phase and axis to the same strip.
        for (int i = 0; i < this.tatters.length; i++) {
            this.tatters[i] = this.reaper.getChild("tatter" + i);
        }
    }

    @Override
    public void setupAnim(LivingEntityRenderState state) {
        // The -= below relies on super.setupAnim restoring the baked pose, where reaper.y is
        // HOVER_Y. Without that reset, the offset would pile up every frame.
        super.setupAnim(state);
        // At 20 ticks per second this is seconds. With FLOAT_SPEED 1.4 the hover period is 2π /
        // 1.4 ≈ 4.5 s.
        float age = state.ageInTicks / 20.0F;
        float breath = age * FLOAT_SPEED;
        // Slow hover: the whole reaper rises and sinks on a sine.
        this.reaper.y -= FLOAT * Mth.sin(breath);
        // Head follows the look direction plus a restless sweep left/right and a slight nod.
        this.head.yRot = state.yRot * Mth.DEG_TO_RAD - 0.25F * Mth.sin(age * 0.6F);
        // state.yRot and xRot are in degrees. The sweep is ±0.25 rad with a period of 2π / 0.6 ≈
        // 10.5 s, independent of the hover.
        this.head.xRot = state.xRot * Mth.DEG_TO_RAD + 0.04F * Mth.sin(breath + 0.5F);
        // Arms: the free left arm sways with the hover; the scythe-holding right arm only drifts
        // faintly, slightly out of phase.
        this.leftArm.xRot = LEFT_ARM_REST + LEFT_ARM_SPLAY * Mth.sin(breath);
        // The drift is ±0.05 rad, offset by 1 rad from the hover. The baked pose uses the same
        // RIGHT_ARM_REST, so keep the two in step.
        this.rightArm.xRot = RIGHT_ARM_REST + 0.05F * Mth.sin(breath + 1.0F);
        // Tattered strips: each sways on its own phase.
        for (int i = 0; i < this.tatters.length; i++) {
            // Each strip's swing is ±0.18 rad at 2.2 rad/s, shifted by its fixed phase.
            float sway = TATTER_SWAY * Mth.sin(age * TATTER_SPEED + TATTERS[i].phase);
            if (TATTERS[i].alongX) {
                this.tatters[i].xRot = sway;
            } else {
                this.tatters[i].zRot = -sway;
            }
        }
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // Root part at the hover height so the hover sine floats the whole reaper.
        PartDefinition reaper = root.addOrReplaceChild("reaper", CubeListBuilder.create(),
                PartPose.offset(0.0F, HOVER_Y, 0.0F));

        // Robe: torso, a belt and two widening skirt tiers.
        reaper.addOrReplaceChild("robe", CubeListBuilder.create()
                        .texOffs(0, 20).addBox(-4, -29, -2.5F, 8, 12, 5)
                        .texOffs(40, 12).addBox(-4.2F, -19, -2.7F, 8.4F, 1, 5.4F)
                        .texOffs(74, 0).addBox(-4.5F, -17, -3, 9, 5, 6)
                        .texOffs(40, 0).addBox(-5, -12, -3.5F, 10, 5, 7),
                PartPose.ZERO);

        // The drape: tattered strips set into the hem along every side.
        for (int i = 0; i < TATTERS.length; i++) {
            // The names "tatter0" to "tatter15" are looked up again by index in the constructor.
            addTatter(reaper, "tatter" + i, TATTERS[i]);
        }

        // Head on top of the robe with a brim across the front, plus the hood draping behind it.
        PartDefinition head = reaper.addOrReplaceChild("head", CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-5, -10, -5, 10, 10, 10)
                        .texOffs(68, 12).addBox(-5.3F, -10.15F, -6, 10.6F, 1.5F, 1.6F),
                PartPose.offset(0.0F, -29.0F, 0.0F));
        // The hood and its tip are children of the head, so they turn and nod with it.
        head.addOrReplaceChild("hood",
                CubeListBuilder.create().texOffs(42, 28).addBox(-3.0F, -2.5F, -2.0F, 6.0F, 5.0F, 4.0F),
                PartPose.offsetAndRotation(0.0F, -7.0F, 6.0F, -0.35F, 0.0F, 0.0F));
        head.addOrReplaceChild("hood_tip",
                CubeListBuilder.create().texOffs(68, 16).addBox(-1.5F, -1.5F, -1.5F, 3.0F, 3.0F, 3.0F),
                PartPose.offsetAndRotation(0.0F, -7.5F, 8.8F, -0.6F, 0.0F, 0.0F));

        // Arms with cuff and hand; the scythe hangs from the right hand.
        PartDefinition rightArm = addArm(reaper, "right_arm", -1, RIGHT_ARM_REST, 0.0F);
        // Only the left sleeve is splayed outward. Its roll is fixed; setupAnim changes only the
        // arm's pitch.
        addArm(reaper, "left_arm", 1, LEFT_ARM_REST, -LEFT_ARM_SPLAY);
        // The scythe hangs from the right sleeve, so it follows that arm's pitch drift.
        addScythe(rightArm.getChild("sleeve"));

        return LayerDefinition.create(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    // Arm pivot at the shoulder (y=-28) with the resting pitch; the sleeve carries the resting roll.
    private static PartDefinition addArm(PartDefinition reaper, String name, float side, float restPitch, float restRoll) {
        PartDefinition arm = reaper.addOrReplaceChild(name, CubeListBuilder.create(),
                PartPose.offsetAndRotation(6.0F * side, -28.0F, 0.0F, restPitch, 0.0F, 0.0F));
        arm.addOrReplaceChild("sleeve", CubeListBuilder.create()
                        .texOffs(26, 20).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F)
                        .texOffs(42, 20).addBox(-2.5F, 9.5F, -2.5F, 5.0F, 3.0F, 5.0F)
                        .texOffs(80, 16).addBox(-1.5F, 12.0F, -1.5F, 3.0F, 3.0F, 3.0F),
                PartPose.rotation(0.0F, 0.0F, restRoll));
        return arm;
    }

    // The scythe: a long shaft with end caps, gripped at the hand, and a curved blade built from a
    // chain of small steps.
    private static void addScythe(PartDefinition sleeve) {
        // y = 15 is the bottom of the hand cube, which spans 12 to 15, so the grip sits in the
        // palm.
        PartDefinition grip = sleeve.addOrReplaceChild("scythe", CubeListBuilder.create(),
                PartPose.offsetAndRotation(0.0F, 15.0F, -1.5F, SCYTHE_PITCH, 0.0F, 0.0F));
        // The shaft runs from -31.5 to 14, with caps at the top (-32 to -30) and the bottom (13.25
        // to 14.75).
        CubeListBuilder scythe = CubeListBuilder.create()
                .texOffs(122, 0).addBox(-0.75F, -31.5F, -0.75F, 1.5F, 45.5F, 1.5F)
                .texOffs(93, 12).addBox(-1.2F, -32.0F, -1.2F, 2.4F, 2.0F, 2.4F)
                .texOffs(103, 12).addBox(-1.1F, 13.25F, -1.1F, 2.2F, 1.5F, 2.2F);
        // Blade steps run outward from the top of the shaft, dropping along a quadratic curve and
        // tapering, with alternating thickness.
        for (int i = 0; i < 11; i++) {
            // Step 0 sits at x = -2.2 and y = -31, level with the shaft top. Step 10 reaches x =
            // -22.2 and y = 31 - 100 × 0.13 = 18, so the blade falls 13 units over 20 outward.
            float x = -(2.2F + i * 2.0F);
            float y = 31.0F - i * i * 0.13F;
            // Heights run from 3.2 down to 1.2 at step 10. The 1.0 floor would only apply if more
            // than 11 steps were built.
            float height = Math.max(1.0F, 3.2F - i * 0.2F);
            addBladeStep(scythe, x, -y, height, i % 2 == 1);
        }
        grip.addOrReplaceChild("blade", scythe, PartPose.rotation(0.0F, 0.0F, -SCYTHE_ROLL));
    }

    private static void addBladeStep(CubeListBuilder scythe, float x, float y, float height, boolean thin) {
        float depth = thin ? 0.7F : 0.8F;
        float edgeDepth = thin ? 1.0F : 0.9F;
        // The step is centred on (x, y), and its depth is centred on the blade plane.
        scythe.texOffs(112, 12).addBox(x - 1.1F, y - height / 2.0F, -depth / 2.0F, 2.2F, height, depth);
        // This 0.7-high edge straddles the step's lower side at y + height / 2. It is deeper than
        // the step (1.0 vs 0.7, 0.9 vs 0.8), so it stands proud on both faces.
        scythe.texOffs(112, 16).addBox(x - 1.05F, y + height / 2.0F - 0.35F, -edgeDepth / 2.0F,
                2.1F, 0.7F, edgeDepth);
    }

    // One tattered strip, tied to the robe with its top at the hem plane (y=-7). Front/back strips
    // are wide along X, side strips along Z; light strips use the lighter texture column.
    private static void addTatter(PartDefinition reaper, String name, Tatter t) {
        // Both values are passed as the horizontal texOffs coordinate. Light strips use 62 / 74
        // and dark ones 68 / 80.
        int frontU = t.light ? 62 : 68;
        int sideU = t.light ? 74 : 80;
        CubeListBuilder strip = t.alongX
                ? CubeListBuilder.create().texOffs(frontU, 24).addBox(-1, 0, -0.5F, 2, t.length, 1)
                : CubeListBuilder.create().texOffs(sideU, 24).addBox(-0.5F, 0, -1, 1, t.length, 2);
        // y = -7 is the lower edge of the widest skirt tier (-12 + 5). The record's z is flipped,
        // so z = 3 lands at -3.
        reaper.addOrReplaceChild(name, strip, PartPose.offset(t.x, -7.0F, -t.z));
    }
}
