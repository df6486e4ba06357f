/*
 * Draws the lich's chest, leg and foot equipment by passing each worn piece to the equipment
 * renderer with a humanoid armour model, all inside one pose scaled by SCALE. The constructor
 * bakes vanilla player armour models for legs and feet, plus a separate chest model from the
 * lich's own armour layer, whose mesh createChestLayer builds from the vanilla chest mesh with
 * extra cubes. submit pushes the pose, scales it, calls submitPiece for chest, legs and feet in
 * that order, then pops it, so the scale does not reach later layers. wears is package-visible so
 * the gem layer can apply the same test.
 */
package org.welbetec.seasonal.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;

/**
 * Renders the armour the lich is wearing, using the vanilla humanoid armour models
 * and equipment assets. The chest piece uses a bespoke model that adds pauldrons,
 * bracers and a setting for the gem.
 */
public class LichArmorLayer extends RenderLayer<HarvestLichRenderState, HarvestLichModel> {

    /** Scale applied to the armour models. */
    private static final float SCALE = 2.0F;

    /**
     * Texture offset shared by every added cube (pauldrons, bracers, gem setting), so all the
     * extra plating samples one patch of the 64 by 32 texture.
     */
    private static final int PLATE_U = 16;
    private static final int PLATE_V = 24;

    // Inner and outer armour shell inflation.
    private static final CubeDeformation INNER_ARMOR = new CubeDeformation(0.5F);
    private static final CubeDeformation OUTER_ARMOR = new CubeDeformation(1.0F);

    /**
     * Used for legs and feet only; submitPiece never reads the chest entry because it picks
     * this.chest for that slot.
     */
    private final ArmorModelSet<HumanoidModel<HumanoidRenderState>> models;
    /**
     * Baked from the lich's own armour layer, so it carries the pauldrons, bracers and gem setting
     * that createChestLayer adds.
     */
    private final HumanoidModel<HumanoidRenderState> chest;
    private final EquipmentLayerRenderer equipmentRenderer;

    public LichArmorLayer(
        RenderLayerParent<HarvestLichRenderState, HarvestLichModel> parent,
        EntityRendererProvider.Context context
    ) {
        super(parent);
        this.models = ArmorModelSet.bake(ModelLayers.PLAYER_ARMOR, context.getModelSet(), HumanoidModel::new);
        this.chest = new HumanoidModel<>(context.bakeLayer(ModModelLayers.HARVEST_LICH_ARMOR));
        this.equipmentRenderer = context.getEquipmentRenderer();
    }

    /**
     * The vanilla chest armour mesh, with a pauldron and a bracer on each arm and a
     * setting for the gem on the body.
     */
    public static LayerDefinition createChestLayer() {
        // Only the chest mesh of the set is kept; the extra parts hang off its existing arm and
        // body children, so those names must exist in it.
        MeshDefinition mesh = HumanoidModel.createArmorMeshSet(INNER_ARMOR, OUTER_ARMOR).chest();
        PartDefinition root = mesh.getRoot();

        // side -1 picks the right arm and +1 the left; it also shifts each cube one unit along x
        // and mirrors the texture on the left arm.
        for (float side : new float[] {-1F, 1F}) {
            PartDefinition arm = root.getChild(side < 0 ? "right_arm" : "left_arm");
            addPauldron(arm, side);
            addBracer(arm, side);
        }

        root.getChild("body").addOrReplaceChild("gem_setting", CubeListBuilder.create()
            .texOffs(PLATE_U, PLATE_V)
            .addBox(-1.5F, 2.0F, -3.3F, 3.0F, 3.0F, 0.3F),
            PartPose.ZERO);

        // 64 by 32 is the texture size that the texOffs coordinates above refer to.
        return LayerDefinition.create(mesh, 64, 32);
    }

    /** A two-tier shoulder guard with spikes along its outer edge. */
    private static void addPauldron(PartDefinition arm, float side) {
        // The lower tier starts half a unit further out. For side -1 the boxes start at x -3 and
        // -3.5; for side 1 they start at -1 and -0.5.
        CubeListBuilder pauldron = CubeListBuilder.create()
            .mirror(side > 0)
            .texOffs(PLATE_U, PLATE_V)
            .addBox(side - 2F, -3.5F, -2F, 4F, 1F, 4F, new CubeDeformation(1.5F, 0.5F, 1.5F))
            .addBox(side - 2F + side * 0.5F, -1.5F, -2F, 4F, 1F, 4F, new CubeDeformation(1.2F, 0.4F, 1.2F));

        // Three prongs jutting up out of the outer edge.
        float outer = side + side * 2.5F;
        // Each pair is {z, height}. Every prong's bottom sits at y -4 and it rises by its height,
        // so the middle prong spans y -7 to -4. outer is side times 3.5, putting the prongs at x
        // -4 to -3 or 3 to 4.
        for (float[] spike : new float[][] {{-2F, 2F}, {0F, 3F}, {2F, 2F}}) {
            pauldron.addBox(outer - 0.5F, -4F - spike[1], spike[0] - 0.5F, 1F, spike[1], 1F);
        }

        arm.addOrReplaceChild("pauldron", pauldron, PartPose.ZERO);
    }

    /** Two bands around the lower arm. */
    private static void addBracer(PartDefinition arm, float side) {
        // Two thin bands at y 6.5 and 8 on the lower arm, inflated beyond the arm by their
        // deformations.
        arm.addOrReplaceChild("bracer", CubeListBuilder.create()
            .mirror(side > 0)
            .texOffs(PLATE_U, PLATE_V)
            .addBox(side - 2F, 6.5F, -2F, 4F, 1F, 4F, new CubeDeformation(0.7F, 1.4F, 0.7F))
            .addBox(side - 2F, 8F, -2F, 4F, 1F, 4F, new CubeDeformation(0.9F, 0.3F, 0.9F)),
            PartPose.ZERO);
    }

    /** Only count it as a piece that is actually built to be worn there. */
    static boolean wears(ItemStack stack, EquipmentSlot slot) {
        // False when the stack has no equippable component, is made for another slot, or has no
        // asset id. Because of this check, orElseThrow in submitPiece cannot throw.
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        return equippable != null && equippable.slot() == slot && equippable.assetId().isPresent();
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, HarvestLichRenderState state, float yRot, float xRot) {
        // The push and pop pair keeps the SCALE applied below confined to this layer.
        poseStack.pushPose();
        poseStack.scale(SCALE, SCALE, SCALE);

        submitPiece(poseStack, collector, light, state, state.chestEquipment, EquipmentSlot.CHEST);
        submitPiece(poseStack, collector, light, state, state.legsEquipment, EquipmentSlot.LEGS);
        submitPiece(poseStack, collector, light, state, state.feetEquipment, EquipmentSlot.FEET);

        poseStack.popPose();
    }

    private void submitPiece(
        PoseStack poseStack, SubmitNodeCollector collector, int light,
        HarvestLichRenderState state, ItemStack stack, EquipmentSlot slot
    ) {
        // Empty slots and items that cannot be worn in this slot draw nothing.
        if (!wears(stack, slot)) {
            return;
        }

        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);

        // Leggings use their own equipment layer type; chest and feet both use HUMANOID.
        EquipmentClientInfo.LayerType layerType = slot == EquipmentSlot.LEGS
            ? EquipmentClientInfo.LayerType.HUMANOID_LEGGINGS
            : EquipmentClientInfo.LayerType.HUMANOID;
        HumanoidModel<HumanoidRenderState> model = slot == EquipmentSlot.CHEST
            ? this.chest
            : this.models.get(slot);

        // The outline colour is passed through so armour is outlined along with the body.
        this.equipmentRenderer.renderLayers(layerType,
            equippable.assetId().orElseThrow(),
            model,
            state,
            stack,
            poseStack,
            collector,
            light,
            state.outlineColor);
    }
}
