// Stand-in of Fabric's ModelLayerRegistry: only the members the mod calls.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;

public final class ModelLayerRegistry {
    public static final Map<ModelLayerLocation, Provider> LAYERS = new ConcurrentHashMap<>();

    public static void registerModelLayer(ModelLayerLocation location, Provider provider) {
        LAYERS.put(location, provider);
        net.minecraft.client.model.geom.LayerDefinitions.REGISTERED.put(location, provider::createModelData);
    }

    @FunctionalInterface
    public interface Provider {
        LayerDefinition createModelData();
    }
}
