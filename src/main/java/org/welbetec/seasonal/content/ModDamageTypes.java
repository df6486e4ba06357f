/*
 * Names three damage types by resource key in the mod's namespace and turns such a key into a
 * DamageSource for a given level.
 */
package org.welbetec.seasonal.content;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.Seasonal;

public final class ModDamageTypes {

    public static final ResourceKey<DamageType> WICKED_ENERGY = key("wicked_energy");
    public static final ResourceKey<DamageType> ROTTEN_PUMPKIN = key("rotten_pumpkin");
    public static final ResourceKey<DamageType> SOUL_FLAME = key("soul_flame");

    /**
     * A key only names an entry; the damage type itself is looked up in the level's registry.
     */
    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, Seasonal.id(name));
    }

    private ModDamageTypes() {
    }

    /**
     * Builds a {@link DamageSource} for a registered damage type.
     */
    public static DamageSource source(Level level, ResourceKey<DamageType> type,
                                      @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        // Both lookups throw instead of returning null: lookupOrThrow if the level has no damage
        // type registry, getOrThrow if the key has no entry there. Either entity may be null.
        Registry<DamageType> registry = level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE);
        return new DamageSource(registry.getOrThrow(type), directEntity, causingEntity);
    }
}
