// Stand-in of the game's ArmorModelSet: only the members the mod calls.
package net.minecraft.client.renderer.entity;

import java.util.function.Function;
import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.EquipmentSlot;

public record ArmorModelSet<T>(T head, T chest, T legs, T feet) {
    public T get(EquipmentSlot slot) {
        return switch (slot) {
            case HEAD -> head;
            case CHEST -> chest;
            case LEGS -> legs;
            case FEET -> feet;
            default -> throw new IllegalArgumentException("No armour model for " + slot);
        };
    }

    public static <M> ArmorModelSet<M> bake(ArmorModelSet<ModelLayerLocation> locations, EntityModelSet modelSet,
            Function<? super ModelPart, ? extends M> factory) {
        return new ArmorModelSet<>(factory.apply(modelSet.bakeLayer(locations.head)),
                factory.apply(modelSet.bakeLayer(locations.chest)), factory.apply(modelSet.bakeLayer(locations.legs)),
                factory.apply(modelSet.bakeLayer(locations.feet)));
    }
}
