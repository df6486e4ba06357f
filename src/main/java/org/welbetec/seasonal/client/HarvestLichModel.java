package org.welbetec.seasonal.client;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;

/**
 * The Harvest Lich: a {@link HumanoidModel} built at twice the vanilla humanoid proportions,
 * wearing a spiked crown and a cape made of independently animated strips.
 *
 * <p>The head gets a slow idle sway and cannot pitch far upward; the cape streams behind with
 * the walk (or the mount's gallop while riding) and folds away from the mount when seated.
 */
public class HarvestLichModel extends HumanoidModel<HarvestLichRenderState> {

    public static final int TEXTURE_WIDTH = 128;
    public static final int TEXTURE_HEIGHT = 128;
    // The mesh is authored at double size; the renderer scales it back down.
    public static final float BUILD_SCALE = 0.5F;
    /**
     * This is vanilla's 24-unit foot height doubled: the legs sit at y = 24 and are 24 long.
     */
    public static final float FEET = 48.0F;
    /**
     * Five 4-wide strips span x = -10 to 10, two units past each side of the 16-wide body. Eight
     * 4-long segments make the cape 32 long.
     */
    private static final int CAPE_STRIPS = 5;
    private static final int STRIP_WIDTH = 4;
    private static final int CAPE_SEGMENTS = 8;   // independently driven rows: the cape drapes in a curve
    private static final int SEGMENT_LENGTH = 4;
    // Starting depth of the cape chain, below its attachment point.
    private static final float CAPE_DROP = 2.0F;
    // Rest lift of the first segment; the remaining segments only add CAPE_DRAPE each.
    private static final float CAPE_REST = 0.08F;
    // Rest lift of the first segment while riding.
    private static final float CAPE_RIDING_REST = 0.20F;
    // Extra lift per unit of walk speed.
    private static final float CAPE_STREAM = 0.45F;
    private static final float CAPE_DRAPE = 0.04F;
    private static final float CAPE_IDLE_SWAY = 0.05F;
    private static final float CAPE_FLAP = 0.17F;
    private static final float CAPE_IDLE_SPEED = 0.07F;
    private static final float CAPE_GALLOP_SPEED = 0.4F;
    private static final float CAPE_WAVE_LAG = 0.75F;
    private static final float CAPE_STRIP_LAG = 0.55F;
    private static final float CAPE_MAX = 1.35F;
    // Seated, the cape must not hang down through the mount: once the chain's depth approaches
    // this limit, each further segment is bent back far enough to stay above it.
    private static final float CAPE_SEAT = 20.0F;
    /**
     * A negative xRot tilts the head up, so upward looks stop at -0.15 rad.
     */
    private static final float HEAD_PITCH_LIMIT = -0.15F;
    private static final float IDLE_HEAD_SPEED = 0.04F;
    private static final float IDLE_HEAD_SWAY = 0.12F;
    private static final Set<Direction> CAPE_INNER_FACES = EnumSet.of(Direction.NORTH, Direction.WEST, Direction.EAST);
    private static final Set<Direction> CAPE_TOP_INNER_FACES = EnumSet.of(
            Direction.NORTH, Direction.WEST, Direction.EAST, Direction.DOWN);

    // The outer face of each strip, textured separately from the inner faces.
    private static final Set<Direction> CAPE_OUTER_FACE = EnumSet.of(Direction.SOUTH);

    private final ModelPart[][] capeStrips = new ModelPart[CAPE_STRIPS][CAPE_SEGMENTS];

    public HarvestLichModel(ModelPart root) {
        super(root);
        ModelPart cape = this.body.getChild("cape");
        // This walks the nested "segment" children. The last segment has none, so the lookup stops
        // one row early.
        for (int strip = 0; strip < CAPE_STRIPS; strip++) {
            ModelPart part = cape.getChild("strip_" + strip);
            for (int segment = 0; segment < CAPE_SEGMENTS; segment++) {
                this.capeStrips[strip][segment] = part;
                if (segment + 1 < CAPE_SEGMENTS) {
                    part = part.getChild("segment");
                }
            }
        }
    }

    @Override
    public void setupAnim(HarvestLichRenderState state) {
        super.setupAnim(state);
        // This adds ±0.12 rad to the yaw super just set from the look, with a period of about 157
        // ticks.
        this.head.yRot += Mth.sin(state.ageInTicks * IDLE_HEAD_SPEED) * IDLE_HEAD_SWAY;
        this.head.xRot = Math.max(this.head.xRot, HEAD_PITCH_LIMIT);
        this.animateCape(state);
    }

    // The cape answers the walk speed (or the mount's while riding): the faster the gait, the
    // higher it lifts and the harder it flaps. Each segment swings with a phase that lags the one
    // above it, so a wave travels down the cape, and strips get a per-strip lag so they never beat
    // in unison. Segment pitches accumulate into a curve clamped between hanging straight down and
    // CAPE_MAX.
    private void animateCape(HarvestLichRenderState state) {
        float gait = state.isPassenger ? state.mountWalkSpeed : state.walkAnimationSpeed;
        float pace = state.isPassenger ? state.mountWalkPos : state.walkAnimationPos;
        // At rest, unmounted, the first segment lifts 0.08 rad. A gait of 1.0 raises that to 0.53.
        float lift = (state.isPassenger ? CAPE_RIDING_REST : CAPE_REST) + gait * CAPE_STREAM;
        float flap = CAPE_IDLE_SWAY + gait * CAPE_FLAP;
        float phase = state.ageInTicks * CAPE_IDLE_SPEED + pace * CAPE_GALLOP_SPEED;
        for (int strip = 0; strip < CAPE_STRIPS; strip++) {
            float total = 0F;
            // The chain's hanging depth, summed as each pitch is chosen.
            float hang = CAPE_DROP;
            for (int index = 0; index < CAPE_SEGMENTS; index++) {
                // The swing amplitude grows down the chain, from 0.3 × flap at the top to 1.175
                // × flap on segment 7.
                float swing = Mth.sin(phase - index * CAPE_WAVE_LAG + strip * CAPE_STRIP_LAG) * flap * (0.3F + index / (float) CAPE_SEGMENTS);
                // want is the absolute pitch of this segment, measured from the cape root.
                float want = Mth.clamp(total + (index == 0 ? lift : CAPE_DRAPE) + swing, 0F, CAPE_MAX);
                if (state.isPassenger) {
                    // With straight segments, hang reaches 18 at index 4, giving room 0.5 and acos
                    // 1.047 rad, so the segment ends exactly at 20. From index 5 on, room is 0 and
                    // the segment is held level at π/2. This can exceed CAPE_MAX.
                    float room = Mth.clamp((CAPE_SEAT - hang) / SEGMENT_LENGTH, 0F, 1F);
                    want = Math.max(want, (float) Math.acos(room));
                }
                // xRot is relative to the parent segment, so only the increment over the
                // accumulated total is applied.
                this.capeStrips[strip][index].xRot = want - total;
                // The vertical drop uses the absolute angle; a level segment adds nothing.
                hang += SEGMENT_LENGTH * Mth.cos(want);
                total = want;
            }
        }
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // Vanilla humanoid geometry scaled twofold.
        PartDefinition head = root.addOrReplaceChild("head", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-4 * 2, -8 * 2, -4 * 2, 8 * 2, 8 * 2, 8 * 2), PartPose.ZERO);
        addCrown(head);
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create()
                .texOffs(64, 0).addBox(-4 * 2, 0, -2 * 2, 8 * 2, 12 * 2, 4 * 2), PartPose.ZERO);
        addCape(body);
        addArm(root, "right_arm", -1);
        addArm(root, "left_arm", 1);
        addLeg(root, "right_leg", -1);
        addLeg(root, "left_leg", 1);
        return LayerDefinition.create(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    // Cape behind the body: each strip is a chain of segments, each child hanging from the
    // bottom of its parent.
    private static void addCape(PartDefinition body) {
        // z = 7 places the cape three units behind the body's back face at z = 4.
        PartDefinition cape = body.addOrReplaceChild("cape", CubeListBuilder.create(), PartPose.offset(0.0F, 2.0F, 7.0F));
        for (int strip = 0; strip < CAPE_STRIPS; strip++) {
            int left = -5 * 2 + strip * STRIP_WIDTH;
            PartDefinition parent = cape;
            String path = "strip_" + strip;
            for (int index = 0; index < CAPE_SEGMENTS; index++) {
                int v = 32 * 2 + index * SEGMENT_LENGTH;
                // Rows step down from V 64 by 4. Inner U is 10 + left, running 0 to 16. Outer U is
                // 22 - left, running 32 to 16, so strip order is reversed on the back.
                CubeListBuilder quad = CubeListBuilder.create()
                        // Inner faces
                        .texOffs(5 * 2 + left, v)
                        .addBox(left, 0.0F, 0.0F, STRIP_WIDTH, SEGMENT_LENGTH, 2.0F, index == 0 ? CAPE_TOP_INNER_FACES : CAPE_INNER_FACES)
                        // Outer face, mirrored across the texture
                        .texOffs(15 * 2 - left - 2 * STRIP_WIDTH, v)
                        .addBox(left, 0.0F, 0.0F, STRIP_WIDTH, SEGMENT_LENGTH, 2.0F, CAPE_OUTER_FACE);
                // The first segment uses "strip_" + strip and every deeper one uses "segment". The
                // constructor's lookups depend on both names.
                parent = parent.addOrReplaceChild(path, quad, PartPose.offset(0.0F, index == 0 ? 0.0F : SEGMENT_LENGTH, 0.0F));
                path = "segment";
            }
        }
    }

    // Crown: a band around the top of the head with spikes at the corners and edge midpoints.
    private static void addCrown(PartDefinition head) {
        // The band is 18 wide around the 16-wide head, one unit proud on each side, and spans y =
        // -17 to -13.
        CubeListBuilder wreath = CubeListBuilder.create()
                .texOffs(0, 49 * 2)
                .addBox(-9.0F, -17.0F, -9.0F, 18F, 4F, 18F);
        for (float[] spike : new float[][]{{-7.0F, -7.0F}, {0.0F, -7.0F}, {7.0F, -7.0F}, {-7.0F, 0.0F}, {7.0F, 0.0F},
                {-7.0F, 7.0F}, {0.0F, 7.0F}, {7.0F, 7.0F}}) {
            // Spikes rise from -22 to -16 and overlap the band top, at -17.
            wreath.texOffs(72, 49 * 2).addBox(spike[0] - 1.0F, -22.0F, spike[1] - 1.0F, 2.0F, 6.0F, 2.0F);
        }
        head.addOrReplaceChild("hat", wreath, PartPose.ZERO);
    }

    private static void addArm(PartDefinition root, String name, float side) {
        // The right arm spans x = -6 to 2 and the left -2 to 6, which is vanilla's arm boxes
        // doubled.
        float inner = side < 0 ? -3 * 2 : -1 * 2;
        root.addOrReplaceChild(name, CubeListBuilder.create()
                        .texOffs(0, 16 * 2)
                        .addBox(inner, -2 * 2, -2 * 2, 4 * 2, 12 * 2, 4 * 2),
                PartPose.offset(side * 5 * 2, 2 * 2, 0.0F));
    }

    private static void addLeg(PartDefinition root, String name, float side) {
        // The legs pivot 3.8 to either side at y = 24. Their 24-unit length puts the feet at FEET.
        root.addOrReplaceChild(name, CubeListBuilder.create()
                        .texOffs(16 * 2, 16 * 2)
                        .addBox(-2 * 2, 0, -2 * 2, 4 * 2, 12 * 2, 4 * 2),
                PartPose.offset(side * 1.9F * 2, 12 * 2, 0.0F));
    }
}
