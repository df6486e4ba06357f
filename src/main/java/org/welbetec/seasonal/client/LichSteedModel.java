package org.welbetec.seasonal.client;

import net.minecraft.client.model.animal.equine.AbstractEquineModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.EquineRenderState;

/**
 * The lich's horse: a skeletal horse with a horned skull, ribs and a burning mane
 * and tail, built on the horse's part layout.
 */
public class LichSteedModel extends AbstractEquineModel<EquineRenderState> {

    /**
     * Used only by the body layer; the armour layer has its own 64x64 size.
     */
    public static final int TEXTURE_WIDTH = 128;
    public static final int TEXTURE_HEIGHT = 64;

    // Texture patches for bone, weathered bone and soul fire.
    private static final int[] BONE = {0, 0};
    /**
     * Both this patch and BONE sit at v 0. tail() relies on that when it reads BONE[1] for
     * weathered bones.
     */
    private static final int[] WEATHERED = {64, 0};
    private static final int[] SOUL = {96, 0};
    // Texture patch for the eye sockets.
    private static final int[] SOCKET = {0, 32};

    /**
     * The plate patch inside the 64x64 armour texture.
     */
    private static final int ARMOUR_U = 49;
    private static final int ARMOUR_V = 56;

    /** Z positions of the ribs. */
    private static final float[] RIBS = {-12F, -9.5F, -7F, -4.5F, -2F};
    /** Mane flames as {y, height} pairs. */
    private static final float[][] MANE = {
        {-11.0F, 3.0F}, {-9.1F, 4.0F}, {-7.2F, 2.6F}, {-5.3F, 3.6F}, {-3.4F, 3.0F},
        {-1.5F, 4.2F}, {0.4F, 2.8F}, {2.3F, 3.4F}, {4.2F, 2.4F}};

    public LichSteedModel(ModelPart root) {
        super(root);
    }

    /**
     * The skeleton, with parts named and placed like the vanilla horse model so the
     * equine animations drive it.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // The body, tail and head_parts poses are repeated in createArmorLayer. Change both
        // together or the armour shell drifts off the skeleton.
        PartDefinition body = root.addOrReplaceChild(
            "body", barrel(), PartPose.offset(0F, 11F, 5F));
        // Being a child of body, the tail follows it; it is tilted by pi/6, which is 30 degrees.
        body.addOrReplaceChild("tail", tail(),
            PartPose.offsetAndRotation(0F, -5F, 2F, (float) (Math.PI / 6), 0F, 0F));

        // head, upper_mouth and mane use PartPose.ZERO, so they share this 30-degree tilt.
        PartDefinition headParts = root.addOrReplaceChild(
            "head_parts", neck(),
            PartPose.offsetAndRotation(0F, 4F, -12F, (float) (Math.PI / 6), 0F, 0F));
        headParts.addOrReplaceChild("head", skull(), PartPose.ZERO);
        headParts.addOrReplaceChild("upper_mouth", muzzle(), PartPose.ZERO);
        headParts.addOrReplaceChild("mane", mane(), PartPose.ZERO);

        addLegs(root, LichSteedModel::leg);

        return LayerDefinition.create(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    /**
     * The horse armour shell: a chest plate, plates and horns on the head, bands
     * near the hooves and greaves on the front legs.
     */
    public static LayerDefinition createArmorLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // z runs -18.15 to -17.65. The 0.15 inflation makes that -18.3 to -17.5, flush with the
        // front of the chest block at -17.5.
        PartDefinition body = root.addOrReplaceChild("body",
            plate().addBox(-3F, -5F, -18.15F, 6F, 4F, 0.5F,
                new CubeDeformation(0.5F, 0.5F, 0.15F)),
            PartPose.offset(0F, 11F, 5F));
        // An empty tail keeps the part tree the same as the body layer while drawing nothing.
        body.addOrReplaceChild("tail", CubeListBuilder.create(),
            PartPose.offsetAndRotation(0F, -5F, 2F, (float) (Math.PI / 6), 0F, 0F));

        CubeListBuilder headPlate = plate()
            .addBox(-1.5F, -4.4F, 0F, 3F, 1F, 3F, new CubeDeformation(0.6F, 0.1F, 0.6F))
            .addBox(-1.5F, 1.6F, 0F, 3F, 1F, 3F, new CubeDeformation(0.6F, 0.1F, 0.6F))
            .addBox(-2F, -11.8F, -1.5F, 4F, 0.8F, 3F, new CubeDeformation(1.0F, 0.0F, 1.0F))
            .addBox(-1.5F, -11.4F, -6.5F, 3F, 0.8F, 4F, new CubeDeformation(0.8F, 0.0F, 1.0F))
            // A centre horn with its tip, and a horn on each side.
            .addBox(-0.6F, -15.2F, -2.2F, 1.2F, 3.4F, 1.2F)
            .addBox(-0.3F, -16.4F, -1.9F, 0.6F, 1.2F, 0.6F)
            .addBox(2.2F, -13.4F, 1.0F, 0.8F, 2.6F, 0.8F)
            .addBox(-3F, -13.4F, 1.0F, 0.8F, 2.6F, 0.8F);
        root.addOrReplaceChild("head_parts", headPlate,
            PartPose.offsetAndRotation(0F, 4F, -12F, (float) (Math.PI / 6), 0F, 0F));

        // Shares addLegs with the body layer, so each band and greave sits on the same leg
        // offsets.
        addLegs(root, (cx, cz, front) -> {
            CubeListBuilder leg = plate()
                // Band near the hoof.
                .addBox(cx - 1.5F, 8.8F, cz - 1.5F, 3F, 1F, 3F, new CubeDeformation(0.4F, 0.1F, 0.4F));
            if (front) {
                // Greave on the front of the upper leg.
                leg.addBox(cx - 1.7F, 0F, cz - 2.1F, 3.4F, 3.4F, 0.6F);
            }
            return leg;
        });

        return LayerDefinition.create(mesh, 64, 64);
    }

    /** Spine, hips, shoulders, ribs, weathered plating and the soul core. */
    private static CubeListBuilder barrel() {
        CubeListBuilder barrel = from(BONE)
            .addBox(-1F, -8F, -17.5F, 2F, 2F, 23F)
            .addBox(-4F, -7.5F, -0.5F, 8F, 7F, 6F)
            .addBox(3F, -7.5F, -16.5F, 2F, 7F, 5F)
            .addBox(-5F, -7.5F, -16.5F, 2F, 7F, 5F);

        for (float z : RIBS) {
            // Each rib: both sides, the top and the underside.
            barrel.addBox(4.3F, -6.5F, z, 1F, 7F, 1.4F)
                .addBox(-5.3F, -6.5F, z, 1F, 7F, 1.4F)
                .addBox(1F, -7F, z, 3.5F, 1F, 1.4F)
                .addBox(-4.5F, -7F, z, 3.5F, 1F, 1.4F);
            barrel.addBox(1.3F, 0.5F, z, 3F, 1F, 1.4F)
                .addBox(-4.3F, 0.5F, z, 3F, 1F, 1.4F);
        }

        // Weathered chest block, keel and hip cap.
        barrel.texOffs(WEATHERED[0], WEATHERED[1])
            .addBox(-3F, -6F, -17.5F, 6F, 6F, 4F)
            .addBox(-1F, 1.5F, -15F, 2F, 1.2F, 13F)
            .addBox(-4.5F, -8.6F, 1F, 9F, 1.2F, 4F);
        // Ridges along the spine.
        for (float z = -16F; z <= 4F; z += 3F) {
            // Runs for z = -16, -13, ... 2, giving seven ridges; 5 would pass the bound.
            // Whole-number steps keep the float sum exact.
            barrel.addBox(-1.3F, -9F, z, 2.6F, 1.2F, 1.6F);
        }

        // The soul core inside the rib cage.
        return barrel
            .texOffs(SOUL[0], SOUL[1])
            .addBox(-2F, -5F, -9F, 4F, 4F, 4F);
    }

    /** Five tail vertebrae, each flanked by two soul-fire wisps that lengthen towards the tip. */
    private static CubeListBuilder tail() {
        CubeListBuilder tail = CubeListBuilder.create();
        // Vertebrae start at y 0, 2.6 ... 10.4. Each is 2.4 tall, leaving 0.2 gaps. The wisps grow
        // from 2.6 to 4.2 tall.
        for (int bone = 0; bone < 5; bone++) {
            float y = bone * 2.6F;
            // The first two vertebrae use the bone patch and the rest the weathered one.
            tail
                .texOffs(bone < 2 ? BONE[0] : WEATHERED[0], BONE[1])
                .addBox(-0.8F, y, 1.2F, 1.6F, 2.4F, 1.6F)
                .texOffs(SOUL[0], SOUL[1])
                .addBox(-1.9F, y + 0.4F, 1.4F, 1F, 2.6F + 0.4F * bone, 1F)
                .addBox(0.9F, y + 1F, 1.4F, 1F, 2.6F + 0.4F * bone, 1F);
        }
        return tail;
    }

    /** Four vertebrae down the neck. */
    private static CubeListBuilder neck() {
        CubeListBuilder neck = from(BONE);
        // y = -6, -3, 0, 3 gives four vertebrae, each 2.4 tall with 0.6 between them.
        for (float y = -6F; y <= 3F; y += 3F) {
            neck.addBox(-1.5F, y, 0F, 3F, 2.4F, 3F);
        }
        return neck;
    }

    /** The horned skull, with eye sockets and glowing eyes. */
    private static CubeListBuilder skull() {
        // The skull sides are at x ±2.75. Sockets span 2.55..2.95 across that face, and the eyes
        // sit just outside at 2.95..3.15.
        return from(BONE)
            .addBox(-2.75F, -11F, -1.5F, 5.5F, 5F, 6F)
            // Horns.
            .addBox(0.6F, -13.4F, 3F, 1.4F, 2.6F, 1F)
            .addBox(-2F, -13.4F, 3F, 1.4F, 2.6F, 1F)
            // Eye sockets.
            .texOffs(SOCKET[0], SOCKET[1])
            .addBox(2.55F, -10F, -1F, 0.4F, 1.8F, 1.8F)
            .addBox(-2.95F, -10F, -1F, 0.4F, 1.8F, 1.8F)
            // Eyes.
            .texOffs(SOUL[0], SOUL[1])
            .addBox(2.95F, -9.55F, -0.55F, 0.2F, 0.9F, 0.9F)
            .addBox(-3.15F, -9.55F, -0.55F, 0.2F, 0.9F, 0.9F);
    }

    /** The muzzle, a row of teeth and the weathered jaw under it. */
    private static CubeListBuilder muzzle() {
        return from(BONE)
            .addBox(-2F, -10.6F, -7.5F, 4F, 3.4F, 6F)
            .addBox(-1.8F, -7.4F, -7.4F, 3.6F, 0.8F, 0.6F)
            .texOffs(WEATHERED[0], WEATHERED[1])
            .addBox(-1.8F, -6.8F, -7F, 3.6F, 1.2F, 5F);
    }

    /** The mane of fire: a raised comb of flames along the neck. */
    private static CubeListBuilder mane() {
        CubeListBuilder mane = from(SOUL);
        for (float[] flame : MANE) {
            mane.addBox(-0.7F, flame[0], 4.5F, 1.4F, flame[1], 1.6F);
        }
        return mane;
    }

    /** One leg: upper and lower bone, weathered bands at the joint and hoof, and soul-fire wisps at the back. */
    private static CubeListBuilder leg(float cx, float cz, boolean front) {
        return from(BONE)
            .addBox(cx - 1.5F, -1F, cz - 1.5F, 3F, 5F, 3F)
            .addBox(cx - 1F, 5.6F, cz - 1F, 2F, 3.4F, 2F)
            .texOffs(WEATHERED[0], WEATHERED[1])
            .addBox(cx - 1.7F, 4F, cz - 1.7F, 3.4F, 1.6F, 3.4F)
            .addBox(cx - 1.6F, 8.6F, cz - 1.6F, 3.2F, 1.4F, 3.2F)
            .texOffs(SOUL[0], SOUL[1])
            .addBox(cx - 1.9F, 7.6F, cz + 1.1F, 0.9F, 2F, 0.9F)
            .addBox(cx + 1F, 7.6F, cz + 1.1F, 0.9F, 2F, 0.9F)
            .addBox(cx - 0.45F, 7.2F, cz + 1.4F, 0.9F, 2.4F, 0.9F);
    }

    /** The four limbs, laid out once for both layers so they sit in the same places. */
    private static void addLegs(PartDefinition root, LegBuilder builder) {
        // cx -1 on the +x legs and +1 on the -x legs pulls each box 1 unit inward. cz is 1 for
        // hind legs and 0.1 for front legs.
        root.addOrReplaceChild("left_hind_leg", builder.build(-1.0F, 1.0F, false), PartPose.offset(4.0F, 14.0F, 7.0F));
        root.addOrReplaceChild("right_hind_leg", builder.build(1.0F, 1.0F, false), PartPose.offset(-4.0F, 14.0F, 7.0F));
        root.addOrReplaceChild("left_front_leg", builder.build(-1.0F, 0.1F, true), PartPose.offset(4.0F, 14.0F, -10.0F));
        root.addOrReplaceChild("right_front_leg", builder.build(1.0F, 0.1F, true), PartPose.offset(-4.0F, 14.0F, -10.0F));
    }

    private static CubeListBuilder from(int[] patch) {
        return CubeListBuilder.create().texOffs(patch[0], patch[1]);
    }

    /** Plates start at the plate patch, not wherever the last one left the cursor. */
    private static CubeListBuilder plate() {
        return CubeListBuilder.create().texOffs(ARMOUR_U, ARMOUR_V);
    }

    private interface LegBuilder {
        CubeListBuilder build(float cx, float cz, boolean front);
    }
}
