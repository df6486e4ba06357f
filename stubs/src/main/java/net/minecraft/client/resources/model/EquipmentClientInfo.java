// Stand-in of the game's EquipmentClientInfo: only the members the mod calls.
package net.minecraft.client.resources.model;

import java.util.Locale;

public final class EquipmentClientInfo {
    private EquipmentClientInfo() { }

    public enum LayerType {
        HUMANOID,
        HUMANOID_LEGGINGS,
        HORSE_BODY,
        SKELETON_HORSE_SADDLE;

        public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
    }
}
