// Stand-in of the game's EntityModelSet: only the members the mod calls.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The layer definitions the client knows (the game's own plus those registered), baked on request. */
public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots;

    /** The game's own layers, then the given ones (a registered layer wins). */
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
