/*
 * Checks a wicked bat bound to a summoner through setSummoner, using GhostIT's helpers to build
 * the level and still mobs and to tick until a condition holds or a limit passes. bitten() ties
 * each damage check to one bat by the entity behind the victim's last damage source. The first
 * test covers a player summoner, whose own hits the bat ignores. The second uses a cow summoner
 * against a creeper, and an unbound bat against a player.
 */
package org.welbetec.seasonal.content.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.content.ModEntityTypes;

/** Job 25: a summoned band fights for its summoner and spares it. */
class WickedBatIT {

    static boolean bitten(LivingEntity victim, WickedBat bat) {
        // Compares by identity, so a bite from any other bat does not count.
        return victim.getLastDamageSource() != null && victim.getLastDamageSource().getEntity() == bat;
    }

    @Test
    void aBandBitesWhatItsSummonerHitsAndWhoeverHitsItButNeverItsSummoner() {
        ServerLevel level = GhostIT.night();
        ServerPlayer player = GhostIT.player(level, 0, 0);
        WickedBat bat = GhostIT.spawn(level, ModEntityTypes.WICKED_BAT.get(), 0, 2, -2);
        bat.setSummoner(player);
        Zombie hit = GhostIT.still(level, EntityTypes.ZOMBIE, 0, -4);
        Zombie hitter = GhostIT.still(level, EntityTypes.ZOMBIE, 4, 0);
        GhostIT.tickUntil(level, 300, () -> player.tickCount > 5);
        hit.hurtServer(level, level.damageSources().playerAttack(player), 1);
        GhostIT.tickUntil(level, 300, () -> bitten(hit, bat));
        // From the zombie's 20 health, the player's hit of 1 and one bite of 6 leave 13.
        assertEquals(13.0F, hit.getHealth());

        player.hurtServer(level, level.damageSources().mobAttack(hitter), 1);
        GhostIT.tickUntil(level, 300, () -> bitten(hitter, bat));
        // The hitter was hit by nothing else, so one bite takes it from 20 to 14.
        assertEquals(14.0F, hitter.getHealth());

        assertFalse(bat.hurtServer(level, level.damageSources().playerAttack(player), 4));
        assertFalse(bat.canAttack(player));
        // Always returns false, so all 60 ticks run. The player stays at 19, having lost only the
        // hitter's 1, and the bat keeps its 16.
        GhostIT.tickUntil(level, 60, () -> false);
        assertEquals(19.0F, player.getHealth());
        assertEquals(16.0F, bat.getHealth());
    }

    @Test
    void aBandGuardsItsSummonerEvenFromCreepersAndLeavesPlayersToWildBats() {
        ServerLevel level = GhostIT.night();
        Cow cow = GhostIT.still(level, EntityTypes.COW, 0, -3);
        Mob creeper = GhostIT.still(level, EntityTypes.CREEPER, 0, 0);
        creeper.setTarget(cow);
        ServerPlayer player = GhostIT.player(level, 6, 6);
        WickedBat bat = GhostIT.spawn(level, ModEntityTypes.WICKED_BAT.get(), 0, 2, -2);
        bat.setSummoner(cow);
        GhostIT.tickUntil(level, 300, () -> bitten(creeper, bat));
        // One bite of 6 takes the creeper from 20 to 14, even though the creeper was aimed at the
        // cow, not at the bat.
        assertEquals(14.0F, creeper.getHealth());

        creeper.discard();
        WickedBat wild = GhostIT.spawn(level, ModEntityTypes.WICKED_BAT.get(), 6, 2, 4);
        GhostIT.tickUntil(level, 300, () -> bitten(player, wild));
        // The player loses 3 to the wild bat's first bite. The cow's bat must not have taken the
        // player as its target.
        assertEquals(17.0F, player.getHealth());
        assertNotEquals(player, bat.getTarget());
    }
}
