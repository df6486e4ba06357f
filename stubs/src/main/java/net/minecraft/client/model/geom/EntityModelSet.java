// Stand-in of the game's EntityModelSet: only the members the mod calls.
package net.minecraft.client.model.geom;

import java.util.*;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots;

    public EntityModelSet(Map<ModelLayerLocation, LayerDefinition> registered) {
        Map<ModelLayerLocation, LayerDefinition> all = new HashMap<>(LayerDefinitions.createRoots());
        all.putAll(registered);
        this.roots = all;
    }

    public ModelPart bakeLayer(ModelLayerLocation location) {
        LayerDefinition definition = roots.get(location);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
        return definition.bakeRoot();
    }
}
