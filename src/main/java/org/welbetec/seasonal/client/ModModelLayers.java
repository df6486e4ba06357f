/*
 * Holds the model layer locations that pair each custom entity model with its geometry;
 * SeasonalClient registers a layer definition under each one, and renderers bake their parts by
 * these keys. Each location is a namespaced id plus a layer name, and several locations share one
 * id.
 */
package org.welbetec.seasonal.client;

import net.minecraft.client.model.geom.ModelLayerLocation;

import org.welbetec.seasonal.Seasonal;

/** Client-only model layer locations for every custom boss/entity model. */
public final class ModModelLayers {

    public static final ModelLayerLocation SCARECROW =
            new ModelLayerLocation(Seasonal.id("scarecrow"), "main");

    /**
     * The harvest lich's four layers share one id and differ only by layer name ("main", "armor",
     * "gem", "scythe"), so each name is a separate definition that must be registered.
     */
    public static final ModelLayerLocation HARVEST_LICH =
            new ModelLayerLocation(Seasonal.id("harvest_lich"), "main");
    public static final ModelLayerLocation HARVEST_LICH_ARMOR =
            new ModelLayerLocation(Seasonal.id("harvest_lich"), "armor");
    public static final ModelLayerLocation HARVEST_LICH_GEM =
            new ModelLayerLocation(Seasonal.id("harvest_lich"), "gem");
    public static final ModelLayerLocation HARVEST_LICH_SCYTHE =
            new ModelLayerLocation(Seasonal.id("harvest_lich"), "scythe");

    /**
     * The steed pairs a "main" body with an "armor" overlay under the same id.
     */
    public static final ModelLayerLocation LICH_STEED =
            new ModelLayerLocation(Seasonal.id("lich_steed"), "main");
    public static final ModelLayerLocation LICH_STEED_ARMOR =
            new ModelLayerLocation(Seasonal.id("lich_steed"), "armor");

    public static final ModelLayerLocation WICKED_PUMPKIN =
            new ModelLayerLocation(Seasonal.id("wicked_pumpkin"), "main");
    public static final ModelLayerLocation WICKED_FARMER =
            new ModelLayerLocation(Seasonal.id("wicked_farmer"), "main");
    public static final ModelLayerLocation WICKED_MAGICIAN_HAT =
            new ModelLayerLocation(Seasonal.id("wicked_magician"), "hat");
    /**
     * WICKED_ORB and SOUL_FIREBALL are registered with the same geometry source but remain
     * separate keys, so either can be changed without touching the other.
     */
    public static final ModelLayerLocation WICKED_ORB =
            new ModelLayerLocation(Seasonal.id("wicked_orb"), "main");
    public static final ModelLayerLocation THROWN_ROTTEN_PUMPKIN =
            new ModelLayerLocation(Seasonal.id("thrown_rotten_pumpkin"), "main");

    public static final ModelLayerLocation GHOST =
            new ModelLayerLocation(Seasonal.id("ghost"), "main");
    public static final ModelLayerLocation GRIM_REAPER =
            new ModelLayerLocation(Seasonal.id("grim_reaper"), "main");

    public static final ModelLayerLocation SOUL_FIREBALL =
            new ModelLayerLocation(Seasonal.id("soul_fireball"), "main");

    private ModModelLayers() {}
}
