// Stand-in of the game's EquipmentClientInfo: only the members the mod calls.
package net.minecraft.client.resources.model;

import java.util.Locale;

/** Only the layer types equipment textures are sorted by. */
public final class EquipmentClientInfo {
    private EquipmentClientInfo() {
    }

    public enum LayerType {
        HUMANOID,
        HUMANOID_LEGGINGS,
        HORSE_BODY,
        SKELETON_HORSE_SADDLE;

        /** The texture folder: humanoid, humanoid_leggings, ... */
        public String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
