// Stand-in of the game's Equippable: only the members the mod calls.
package net.minecraft.world.item.equipment;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import org.jspecify.annotations.*;

public record Equippable(EquipmentSlot slot, @Nullable Holder<SoundEvent> equipSound,
                         Optional<ResourceKey<EquipmentAsset>> assetId, Optional<Identifier> cameraOverlay,
                         boolean swappable) {
    public static Builder builder(EquipmentSlot slot) { return new Builder(slot); }

    public static final class Builder {
        private final EquipmentSlot slot;
        /**
         * This stays null until set, but the game's builder starts with the generic armor equip
         * sound.
         */
        private @Nullable Holder<SoundEvent> equipSound;
        private Optional<ResourceKey<EquipmentAsset>> assetId = Optional.empty();
        private Optional<Identifier> cameraOverlay = Optional.empty();
        private boolean swappable = true;
        private Builder(EquipmentSlot slot) { this.slot = slot; }
        public Builder setEquipSound(Holder<SoundEvent> sound) { this.equipSound = sound; return this; }
        public Builder setAsset(ResourceKey<EquipmentAsset> asset) { this.assetId = Optional.of(asset); return this; }
        public Builder setCameraOverlay(Identifier overlay) { this.cameraOverlay = Optional.of(overlay); return this; }
        public Builder setSwappable(boolean swappable) { this.swappable = swappable; return this; }
        public Equippable build() { return new Equippable(slot, equipSound, assetId, cameraOverlay, swappable); }
    }
}
