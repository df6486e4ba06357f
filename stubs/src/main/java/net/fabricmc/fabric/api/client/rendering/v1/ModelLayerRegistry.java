// Stand-in of Fabric's ModelLayerRegistry: only the members the mod calls.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class ModelLayerRegistry {
    /** Layer definitions per location, for the client's model baking to read. */
    public static final Map<ModelLayerLocation, Provider> LAYERS = new ConcurrentHashMap<>();

    private ModelLayerRegistry() {
    }

    public static void registerModelLayer(ModelLayerLocation location, Provider provider) {
        LAYERS.put(location, provider);
        net.minecraft.client.model.geom.LayerDefinitions.REGISTERED.put(location, provider::createModelData);
    }

    @FunctionalInterface
    public interface Provider {
        LayerDefinition createModelData();
    }
}
