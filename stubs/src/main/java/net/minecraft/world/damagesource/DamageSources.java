// Stand-in of the game's DamageSources: only the members the mod calls.
package net.minecraft.world.damagesource;

import org.jspecify.annotations.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Builds damage sources from the damage type registry of a registry access (a level's). */
public class DamageSources {
    private final Registry<DamageType> types;

    public DamageSources(RegistryAccess access) { this.types = access.lookupOrThrow(Registries.DAMAGE_TYPE); }

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(types.getOrThrow(key), direct, causing);
    }

    /**
     * Each call here builds a new DamageSource; the game builds the fixed sources (generic, magic,
     * inWall, drown, cramming, cactus, sweetBerryBush) once and hands out the same instance.
     */
    public DamageSource generic() { return source(DamageTypes.GENERIC, null, null); }
    public DamageSource magic() { return source(DamageTypes.MAGIC, null, null); }
    public DamageSource indirectMagic(@Nullable Entity direct, @Nullable Entity causing) { return source(DamageTypes.INDIRECT_MAGIC, direct, causing); }
    public DamageSource inWall() { return source(DamageTypes.IN_WALL, null, null); }
    public DamageSource drown() { return source(DamageTypes.DROWN, null, null); }
    public DamageSource cramming() { return source(DamageTypes.CRAMMING, null, null); }
    public DamageSource cactus() { return source(DamageTypes.CACTUS, null, null); }
    public DamageSource sweetBerryBush() { return source(DamageTypes.SWEET_BERRY_BUSH, null, null); }
    public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player, player); }
    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob, mob); }
}
