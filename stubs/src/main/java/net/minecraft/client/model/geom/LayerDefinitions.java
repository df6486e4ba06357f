// Stand-in of the game's LayerDefinitions: only the members the mod calls.
package net.minecraft.client.model.geom;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.animal.bat.BatModel;
import net.minecraft.client.model.animal.equine.EquineSaddleModel;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.model.monster.illager.IllagerModel;
import net.minecraft.client.renderer.entity.ArmorModelSet;

public final class LayerDefinitions {
    /** The layers the loaders registered for the mods, baked with the game's own. */
    public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> REGISTERED = new java.util.concurrent.ConcurrentHashMap<>();

    private LayerDefinitions() { }

    public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
        // Only player armour, the skeleton horse saddle, the bat and the evoker are built here;
        // the game's createRoots builds every vanilla layer.
        Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();
        ArmorModelSet<MeshDefinition> armor = HumanoidModel.createArmorMeshSet(new CubeDeformation(0.5F), new CubeDeformation(1.0F));
        ArmorModelSet<ModelLayerLocation> at = ModelLayers.PLAYER_ARMOR;
        roots.put(at.head(), LayerDefinition.create(armor.head(), 64, 32));
        roots.put(at.chest(), LayerDefinition.create(armor.chest(), 64, 32));
        roots.put(at.legs(), LayerDefinition.create(armor.legs(), 64, 32));
        roots.put(at.feet(), LayerDefinition.create(armor.feet(), 64, 32));
        roots.put(ModelLayers.SKELETON_HORSE_SADDLE, EquineSaddleModel.createSaddleLayer());
        roots.put(ModelLayers.BAT, BatModel.createBodyLayer());
        roots.put(ModelLayers.EVOKER, IllagerModel.createBodyLayer());
        REGISTERED.forEach((location, definition) -> roots.put(location, definition.get()));
        return roots;
    }
}
