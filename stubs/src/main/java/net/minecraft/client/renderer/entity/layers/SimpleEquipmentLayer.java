// Stand-in of the game's SimpleEquipmentLayer: only the members the mod calls.
package net.minecraft.client.renderer.entity.layers;

import java.util.function.Function;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;
import org.jspecify.annotations.Nullable;

public class SimpleEquipmentLayer<S extends LivingEntityRenderState, RM extends EntityModel<? super S>, EM extends EntityModel<? super S>>
        extends RenderLayer<S, RM> {
    private final EquipmentLayerRenderer equipmentRenderer;
    private final EquipmentClientInfo.LayerType layer;
    private final Function<S, ItemStack> itemGetter;
    private final EM adultModel;
    private final @Nullable EM babyModel;

    public SimpleEquipmentLayer(RenderLayerParent<S, RM> renderer, EquipmentLayerRenderer equipmentRenderer,
            EquipmentClientInfo.LayerType layer, Function<S, ItemStack> itemGetter,
            EM adultModel, @Nullable EM babyModel) {
        super(renderer);
        this.equipmentRenderer = equipmentRenderer; this.layer = layer; this.itemGetter = itemGetter;
        this.adultModel = adultModel; this.babyModel = babyModel;
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, S state, float yRot, float xRot) {
        ItemStack stack = itemGetter.apply(state);
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        if (equippable == null || equippable.assetId().isEmpty()) return;
        // A baby with no baby model falls back to the adult model here, whereas the game's layer
        // draws nothing for it.
        EM model = state.isBaby && babyModel != null ? babyModel : adultModel;
        equipmentRenderer.renderLayers(layer, equippable.assetId().get(), model, state, stack, poseStack, collector,
                lightCoords, state.outlineColor);
    }
}
