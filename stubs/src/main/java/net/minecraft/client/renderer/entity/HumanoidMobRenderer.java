// Stand-in of the game's HumanoidMobRenderer: only the members the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike the game's humanoid mob renderer, this stub adds no layers in either constructor, so no
 * held items, head item or wings are drawn.
 */
public abstract class HumanoidMobRenderer<T extends Mob, S extends HumanoidRenderState, M extends HumanoidModel<S>>
        extends MobRenderer<T, S, M> {
    public HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    /** Mobs here are never babies, so the baby model and the head-item placement go unused. */
    public HumanoidMobRenderer(EntityRendererProvider.Context context, M model, M babyModel, float shadowRadius,
            CustomHeadLayer.Transforms headTransforms) { this(context, model, shadowRadius); }

    @Override
    public void extractRenderState(T entity, S state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        extractHumanoidRenderState(entity, state, partialTicks, itemModelResolver);
    }

    /**
     * The item model resolver is ignored and attackTime is never set, so it stays 0; the game
     * fills it from the entity's swing progress.
     */
    public static void extractHumanoidRenderState(LivingEntity entity, HumanoidRenderState state, float partialTicks,
            ItemModelResolver itemModelResolver) {
        state.mainArm = entity.getMainArm();
        ItemStack main = entity.getMainHandItem().copy(), off = entity.getItemBySlot(EquipmentSlot.OFFHAND).copy();
        state.rightHandItemStack = state.mainArm == HumanoidArm.RIGHT ? main : off;
        state.leftHandItemStack = state.mainArm == HumanoidArm.RIGHT ? off : main;
        state.headEquipment = entity.getItemBySlot(EquipmentSlot.HEAD).copy();
        state.chestEquipment = entity.getItemBySlot(EquipmentSlot.CHEST).copy();
        state.legsEquipment = entity.getItemBySlot(EquipmentSlot.LEGS).copy();
        state.feetEquipment = entity.getItemBySlot(EquipmentSlot.FEET).copy();
    }
}
