package org.welbetec.seasonal.content.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.content.ModItems;
import org.welbetec.seasonal.content.ModTags;
import org.welbetec.seasonal.content.entity.BossRules;
import org.welbetec.seasonal.registry.RegistryEntry;

/**
 * Static rules for the ghostly set: a player wearing all four pieces is hidden from non-boss
 * hostile mobs until they strike something.
 */
public final class GhostlyArmor {

    /** The shared equipment asset every piece of the set renders with. */
    public static final ResourceKey<EquipmentAsset> ASSET =
            ResourceKey.create(EquipmentAssets.ROOT_ID, Seasonal.id("ghostly"));

    /**
     * The set's armour material: durability 15, protection per piece (helmet 2,
     * chestplate 6, leggings 5, boots 2, body 5), enchantability 9, the elytra
     * equip sound, no toughness or knockback resistance.
     */
    public static final ArmorMaterial MATERIAL = new ArmorMaterial(
            15,
            Map.of(
                    ArmorType.BOOTS, 2,
                    ArmorType.LEGGINGS, 5,
                    ArmorType.CHESTPLATE, 6,
                    ArmorType.HELMET, 2,
                    ArmorType.BODY, 5
            ),
            9,
            SoundEvents.ARMOR_EQUIP_ELYTRA,
            0.0F,
            0.0F,
            ModTags.REPAIRS_GHOSTLY_ARMOR,
            ASSET
    );

    /** Translucent white (ARGB) the wearer is drawn in when shown as a shade. */
    public static final int SHADE_COLOUR = 0x59FFFFFF;

    /** How long the veil stays torn after the wearer strikes something. */
    public static final int TORN_TICKS = 200;

    /** Radius around the wearer in which targeting mobs are made to forget them. */
    private static final double SHAKE_OFF_RANGE = 48.0;

    /** Game time of each player's last strike on another entity. */
    private static final Map<UUID, Long> LAST_STRUCK = new HashMap<>();

    private GhostlyArmor() {}

    /** All four pieces must be worn. */
    public static boolean wearsFullSet(LivingEntity entity) {
        // Only the four player armour slots count; the body slot is never checked.
        return entity.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.GHOSTLY_HELMET.get())
                && entity.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.GHOSTLY_CHESTPLATE.get())
                && entity.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.GHOSTLY_LEGGINGS.get())
                && entity.getItemBySlot(EquipmentSlot.FEET).is(ModItems.GHOSTLY_BOOTS.get());
    }

    /**
     * Same order as the slot checks in wearsFullSet: helmet, chestplate, leggings, boots.
     */
    public static List<RegistryEntry<Item>> pieces() {
        return List.of(ModItems.GHOSTLY_HELMET, ModItems.GHOSTLY_CHESTPLATE, ModItems.GHOSTLY_LEGGINGS, ModItems.GHOSTLY_BOOTS);
    }

    /**
     * True while the player is not a spectator, wears the full set and has not
     * struck anything recently.
     */
    public static boolean isVeiled(Player player) {
        return !player.isSpectator() && wearsFullSet(player) && !isTorn(player);
    }

    private static boolean isTorn(Player player) {
        Long struck = LAST_STRUCK.get(player.getUUID());
        // No record means never torn. A strike at game time 1000 keeps the veil torn through 1199,
        // and it returns at 1200.
        return struck != null && player.level().getGameTime() - struck < TORN_TICKS;
    }

    /**
     * Whether the attacker may target the given entity. Only hostile mobs that are
     * not bosses are kept off a veiled player.
     */
    public static boolean mayTarget(Entity attacker, @Nullable Entity target) {
        // A null or non-player target, a non-hostile attacker or a boss attacker is always
        // allowed; only a hostile non-boss facing a veiled player is refused.
        return !(target instanceof Player player)
                || !(attacker instanceof Enemy)
                || BossRules.isBoss(attacker)
                || !isVeiled(player);
    }

    /** Records, on the server, when a player strikes another entity; this tears the veil. */
    public static void onStrike(LivingEntity victim, @Nullable Entity attacker) {
        // Hitting yourself does not tear the veil. Strikes are only recorded on the server side,
        // so LAST_STRUCK never fills on the client.
        if (attacker instanceof Player player && victim != player && !player.level().isClientSide()) {
            LAST_STRUCK.put(player.getUUID(), player.level().getGameTime());
        }
    }

    /** Keeps the wearer invisible while veiled and makes nearby mobs drop them as a target. */
    public static void tick(Player player) {
        // A spectator's invisibility is left exactly as it is.
        if (player.isSpectator()) {
            return;
        }
        if (isVeiled(player)) {
            // Set again every tick while veiled, so anything that clears it is overridden on the
            // next tick.
            player.setInvisible(true);
            // every half second
            if (player.tickCount % 10 == 0) {
                // The search box reaches 48 blocks along each axis, so it is a cube rather than a
                // sphere.
                shakeOff(player);
            }
        } else if (player.isInvisible() && !player.hasEffect(MobEffects.INVISIBILITY)) {
            // leave invisibility from a potion effect alone
            player.setInvisible(false);
        }
    }

    /** Clears the target of every nearby mob that is hunting the player but may not. */
    private static void shakeOff(Player player) {
        for (Mob mob : player.level().getEntitiesOfClass(
                Mob.class,
                player.getBoundingBox().inflate(SHAKE_OFF_RANGE),
                mob -> mob.getTarget() == player && !mayTarget(mob, player)
        )) {
            // Both the goal-based target and the brain memory are cleared, because a mob may track
            // its target through either one.
            mob.setTarget(null);
            mob.getBrain().eraseMemory(MemoryModuleType.ATTACK_TARGET);
        }
    }

    /** Drops the player's strike record. */
    public static void forget(Player player) {
        // Entries are removed only here; otherwise a player's last strike time stays in the map.
        LAST_STRUCK.remove(player.getUUID());
    }

    /** An invisible entity wearing the full set is drawn as a shade. */
    public static boolean showsAsShade(LivingEntity entity) {
        // Invisibility from any source counts, including the potion effect.
        return entity.isInvisible() && wearsFullSet(entity);
    }
}
