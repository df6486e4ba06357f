// Stand-in of the game's AbstractHorseRenderer: only the members the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.EquineRenderState;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.equine.AbstractHorse;

public abstract class AbstractHorseRenderer<T extends AbstractHorse, S extends EquineRenderState, M extends EntityModel<? super S>>
        extends MobRenderer<T, S, M> {
    private final M adultModel;
    private final M babyModel;

    protected AbstractHorseRenderer(EntityRendererProvider.Context context, M adultModel, M babyModel) {
        super(context, adultModel, 0.75F);
        this.adultModel = adultModel; this.babyModel = babyModel;
    }

    @Override
    public void extractRenderState(T entity, S state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Only baby, saddle and armour are copied; the game's renderer also fills eating, rearing
        // and tail fields.
        state.isBaby = entity.isBaby();
        state.saddle = entity.getItemBySlot(EquipmentSlot.SADDLE).copy();
        state.bodyArmorItem = entity.getItemBySlot(EquipmentSlot.BODY).copy();
        model = state.isBaby ? babyModel : adultModel;
    }
}
