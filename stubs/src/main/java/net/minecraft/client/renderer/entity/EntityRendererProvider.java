// Stand-in of the game's EntityRendererProvider: only the members the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    class Context {
        private final EntityModelSet modelSet;
        private final EquipmentLayerRenderer equipmentRenderer = new EquipmentLayerRenderer();
        /**
         * Each Context here makes its own empty resolver, while the game's context hands out the
         * client's shared item model resolver.
         */
        private final ItemModelResolver itemModelResolver = new ItemModelResolver();

        public Context(EntityModelSet modelSet) { this.modelSet = modelSet; }
        public EntityModelSet getModelSet() { return modelSet; }
        public ModelPart bakeLayer(ModelLayerLocation layer) { return modelSet.bakeLayer(layer); }
        public EquipmentLayerRenderer getEquipmentRenderer() { return equipmentRenderer; }
        public ItemModelResolver getItemModelResolver() { return itemModelResolver; }
    }
}
