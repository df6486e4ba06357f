// Stand-in of the game's ModelLayers: only the members the mod calls.
package net.minecraft.client.model.geom;

import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.resources.Identifier;

public final class ModelLayers {
    public static final ArmorModelSet<ModelLayerLocation> PLAYER_ARMOR = new ArmorModelSet<>(
            main("player", "helmet"), main("player", "chestplate"), main("player", "leggings"), main("player", "boots"));
    public static final ModelLayerLocation SKELETON_HORSE_SADDLE = main("skeleton_horse", "saddle");
    public static final ModelLayerLocation BAT = main("bat", "main");
    public static final ModelLayerLocation EVOKER = main("evoker", "main");

    private ModelLayers() { }

    private static ModelLayerLocation main(String model, String layer) {
        return new ModelLayerLocation(Identifier.withDefaultNamespace(model), layer);
    }
}
