/*
 * Checks the wicked pumpkin's orb, with the cloud it leaves, and the lich's thrown rotten pumpkin;
 * both must hurt others but spare WickedPumpkin allies. ally() adds a pumpkin with no AI so it
 * stays put in a missile's path or area. assertSpared checks that it has full health and no
 * poison. The first test follows an orb to a zombie and then watches its cloud. The second fires a
 * rotten pumpkin straight along x, then lobs one.
 */
package org.welbetec.seasonal.content.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.content.ModDamageTypes;
import org.welbetec.seasonal.content.ModEffects;
import org.welbetec.seasonal.content.ModEntityTypes;

/** Job 26: the lich's side and its missiles, which spare that side. */
class WickedPumpkinIT {

    static WickedPumpkin ally(ServerLevel level, double x, double y, double z) {
        WickedPumpkin ally = GhostIT.spawn(level, ModEntityTypes.WICKED_PUMPKIN.get(), x, y, z);
        ally.setNoAi(true);
        return ally;
    }

    static void assertSpared(LivingEntity ally) {
        // Full health and no poison together show that neither a hit nor the cloud touched the
        // ally.
        assertEquals(ally.getMaxHealth(), ally.getHealth());
        assertFalse(ally.hasEffect(MobEffects.POISON));
    }

    @Test
    void aWickedPumpkinShootsWickedOrbsAtEnemiesAndTheirCloudBitesAllButTheLichsSide() {
        ServerLevel level = GhostIT.night();
        WickedPumpkin pumpkin = GhostIT.spawn(level, ModEntityTypes.WICKED_PUMPKIN.get(), 0, 3, 0);
        Zombie zombie = GhostIT.still(level, EntityTypes.ZOMBIE, 6, 0);
        // Stands on the line between the pumpkin at x 0 and the zombie at x 6, so the orb must
        // pass through it.
        WickedPumpkin inPath = ally(level, 3, 2.5, 0);
        GhostIT.tickUntil(level, 300, () -> zombie.getLastDamageSource() != null);
        assertTrue(zombie.getLastDamageSource().is(ModDamageTypes.WICKED_ENERGY));
        assertInstanceOf(WickedOrb.class, zombie.getLastDamageSource().getDirectEntity());
        assertEquals(pumpkin, zombie.getLastDamageSource().getEntity());
        pumpkin.setNoAi(true);
        // The orb left a cloud on the floor, which bites every ten ticks.
        WickedCloud cloud = level.getEntitiesOfClass(WickedCloud.class, new AABB(0, -1, -5, 12, 5, 5)).getLast();
        assertEquals(0.0, cloud.getY());
        LivingEntity cow = GhostIT.still(level, EntityTypes.COW, cloud.getX(), cloud.getZ() + 1);
        // A cow stands one block south of the cloud's centre and an ally one block west, so the
        // cloud reaches both.
        WickedPumpkin ally = ally(level, cloud.getX() - 1, 0, cloud.getZ());
        GhostIT.tickUntil(level, 300, cloud::isRemoved);
        assertTrue(cow.getLastDamageSource().is(ModDamageTypes.WICKED_ENERGY));
        assertEquals(cloud, cow.getLastDamageSource().getDirectEntity());
        assertTrue(cow.hasEffect(ModEffects.wickedHaze()));
        assertSpared(ally);
        assertSpared(inPath);
        // The cloud, waited on until removed, must go within its DURATION plus one tick.
        assertTrue(cloud.tickCount <= WickedCloud.DURATION + 1);
        for (var type : List.of(ModDamageTypes.WICKED_ENERGY, ModDamageTypes.ROTTEN_PUMPKIN, ModDamageTypes.SOUL_FLAME)) {
            String key = "death.attack." + ModDamageTypes.source(level, type, null, null).getMsgId();
            // translatable returns the key itself when no translation exists, so each death
            // message key must have a translation.
            assertNotEquals(key, Component.translatable(key).getString());
        }
    }

    @Test
    void aRottenPumpkinFliesThroughTheLichsSideAndBurstsOnAllElseNearby() {
        ServerLevel level = GhostIT.night();
        HarvestLich lich = GhostIT.spawn(level, ModEntityTypes.HARVEST_LICH.get(), 0, 0, 0);
        lich.setNoAi(true);
        WickedPumpkin inPath = ally(level, 3, 0.6, 0);
        WickedPumpkin ally = ally(level, 6.5, 0.3, -1);
        Zombie zombie = GhostIT.still(level, EntityTypes.ZOMBIE, 6, 0);
        LivingEntity cow = GhostIT.still(level, EntityTypes.COW, 6, 1.5);
        // Moves 0.5 per tick along x without gravity from 0, 1, 0. It meets the ally in its path
        // at x 3, then the zombie at x 6, with the cow 1.5 to one side and a second ally at 6.5,
        // -1.
        ThrownRottenPumpkin thrown = new ThrownRottenPumpkin(level, lich, new Vec3(0.5, 0, 0));
        thrown.setPos(0, 1, 0);
        thrown.setNoGravity(true);
        level.addFreshEntity(thrown);
        GhostIT.tickUntil(level, 300, thrown::isRemoved);
        for (LivingEntity hit : new LivingEntity[] {zombie, cow}) {
            assertTrue(hit.getLastDamageSource().is(ModDamageTypes.ROTTEN_PUMPKIN));
            assertEquals(lich, hit.getLastDamageSource().getEntity());
            // Each victim, lich or not, loses exactly 4 health and gets poison at amplifier 3
            // along with nausea.
            assertEquals(hit.getMaxHealth() - 4, hit.getHealth());
            assertEquals(3, hit.getEffect(MobEffects.POISON).getAmplifier());
            assertTrue(hit.hasEffect(MobEffects.NAUSEA));
        }
        // The zombie must also be thrown upward faster than 0.4 per tick.
        assertTrue(zombie.getDeltaMovement().y > 0.4);
        assertSpared(ally);
        assertSpared(inPath);

        // Lobbed, it falls in an arc.
        ThrownRottenPumpkin lob = new ThrownRottenPumpkin(level, lich, new Vec3(0, 0.3, 0.5));
        lob.setPos(0, 1, 0);
        level.addFreshEntity(lob);
        GhostIT.tickUntil(level, 300, () -> lob.isRemoved() || lob.getDeltaMovement().y < 0);
        assertTrue(lob.getDeltaMovement().y < 0);
    }
}
