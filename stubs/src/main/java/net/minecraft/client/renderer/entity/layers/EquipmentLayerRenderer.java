// Stand-in of the game's EquipmentLayerRenderer: only the members the mod calls.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.resources.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.EquipmentAsset;

public class EquipmentLayerRenderer {
    public <S extends EntityRenderState> void renderLayers(EquipmentClientInfo.LayerType layerType,
            ResourceKey<EquipmentAsset> asset, EntityModel<? super S> model, S state, ItemStack stack,
            PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, int outlineColor) {
        // Draws one texture built from the asset id, untinted and with no trim or enchantment
        // glint; the game reads the layers from the equipment's client info and adds those.
        collector.submitModel(model, state, poseStack, RenderTypes.armorCutoutNoCull(texture(layerType, asset)),
                lightCoords, OverlayTexture.NO_OVERLAY, -1, null, outlineColor, null);
    }

    /** e.g. minecraft:textures/entity/equipment/humanoid/iron.png */
    public static Identifier texture(EquipmentClientInfo.LayerType layerType, ResourceKey<EquipmentAsset> asset) {
        Identifier id = asset.identifier();
        return Identifier.fromNamespaceAndPath(id.getNamespace(),
                "textures/entity/equipment/" + layerType.getSerializedName() + "/" + id.getPath() + ".png");
    }
}
