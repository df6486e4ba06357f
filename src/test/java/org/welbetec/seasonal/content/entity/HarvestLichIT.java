/*
 * Tests the harvest lich boss and its steed on a stone floor: a lich added at the origin gets its
 * first tick and is then checked for its mount and gear, the damage it ignores, its charge,
 * pumpkin flight and thrown pumpkins, its death with the steed, the steed's own rules, boss
 * targeting and effect refusal, and which entities count as on its side. Some tests tick the level
 * with a target set each tick; others call goals and methods directly with no ticks.
 */
package org.welbetec.seasonal.content.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.TestGame;
import org.welbetec.seasonal.content.ModEntityTypes;

/** Jobs 19 to 21: the lich and its steed as a loader starts them, then the boss rules. */
class HarvestLichIT {

    /**
     * A 61 by 61 stone floor at y 0, so entities added at y 1 stand on it.
     */
    private static ServerLevel level() {
        ServerLevel level = TestGame.level();
        // betweenClosed hands out one reused position; setBlockAndUpdate is given it as is.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-30, 0, -30), new BlockPos(30, 0, 30))) {
            level.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        }
        return level;
    }

    private static <T extends Entity> T add(ServerLevel level, EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level, EntitySpawnReason.MOB_SUMMONED);
        entity.snapTo(x, y, z, 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    /** A lich added at the origin and given its first tick. */
    private static HarvestLich lich(ServerLevel level) {
        HarvestLich lich = add(level, ModEntityTypes.HARVEST_LICH.get(), 0.5, 1, 0.5);
        level.tick();
        return lich;
    }

    private static <T extends Entity> List<T> around(ServerLevel level, Class<T> type) {
        // A box 120 blocks wide and 70 high, large enough for everything these tests spawn.
        return level.getEntitiesOfClass(type, new AABB(-60, -10, -60, 60, 60, 60));
    }

    @Test
    void theLichArrivesArmedOnASaddledSteed() {
        ServerLevel level = level();
        HarvestLich lich = lich(level);
        LichSteed steed = assertInstanceOf(LichSteed.class, lich.getVehicle());
        assertTrue(steed.isSaddled());
        assertTrue(lich.getMainHandItem().is(Items.GOLDEN_HOE));
        assertTrue(lich.getItemBySlot(EquipmentSlot.CHEST).is(Items.GOLDEN_CHESTPLATE));
        // List.of(steed) means exactly one steed exists and it is the one ridden.
        assertEquals(List.of(steed), around(level, LichSteed.class));
        level.tick();
        // A second tick must not add another steed.
        assertEquals(1, around(level, LichSteed.class).size());
    }

    @Test
    void theLichShrugsOffMagicAndTheWorldButNotABlow() {
        ServerLevel level = level();
        HarvestLich lich = lich(level);
        DamageSources sources = level.damageSources();
        for (DamageSource source : List.of(sources.magic(), sources.indirectMagic(lich, lich), sources.inWall(),
                sources.drown(), sources.cramming(), sources.cactus(), sources.sweetBerryBush())) {
            // Each source is refused, and its message id names the failing source in the assertion
            // message.
            assertFalse(lich.hurtServer(level, source, 20), source.getMsgId());
        }
        // Full health confirms none of those sources did any damage.
        assertEquals(lich.getMaxHealth(), lich.getHealth());
        assertTrue(lich.hurtServer(level, sources.generic(), 20));
        assertTrue(lich.getHealth() < lich.getMaxHealth());
    }

    @Test
    void withATargetItChargesAndKeepsAFlightOfThreePumpkins() {
        ServerLevel level = level();
        HarvestLich lich = lich(level);
        // The golem stands 8 blocks east with no AI.
        IronGolem golem = add(level, EntityTypes.IRON_GOLEM, 8.5, 1, 0.5);
        golem.setNoAi(true);
        float firstBlow = 0;
        for (int i = 0; i < 1000; i++) {
            // The target is set again on every tick.
            lich.setTarget(golem);
            level.tick();
            // firstBlow keeps the first nonzero loss, since it stays 0 until a hit lands.
            if (firstBlow == 0) firstBlow = golem.getMaxHealth() - golem.getHealth();
            // Healing after every tick makes each loss a single blow.
            golem.setHealth(golem.getMaxHealth());
        }
        // The trample: twice the lich's attack, where a plain blow would be 6.
        assertEquals(12, firstBlow);
        List<WickedPumpkin> flight = around(level, WickedPumpkin.class);
        assertEquals(3, flight.size());
        // Each pumpkin names this lich as its own.
        assertTrue(flight.stream().allMatch(pumpkin -> pumpkin.getLich(level) == lich));
    }

    @Test
    void itThrowsRottenPumpkinsAtWhatItCannotReach() {
        ServerLevel level = level();
        // A log column 11 tall at x 8 lifts the golem to y 12, out of reach.
        for (int y = 1; y <= 11; y++) {
            level.setBlockAndUpdate(new BlockPos(8, y, 0), Blocks.OAK_LOG.defaultBlockState());
        }
        HarvestLich lich = lich(level);
        IronGolem golem = add(level, EntityTypes.IRON_GOLEM, 8.5, 12, 0.5);
        golem.setNoAi(true);
        // Up to 200 ticks, ending early once any thrown rotten pumpkin exists.
        for (int i = 0; i < 200 && around(level, ThrownRottenPumpkin.class).isEmpty(); i++) {
            lich.setTarget(golem);
            level.tick();
        }
        assertFalse(around(level, ThrownRottenPumpkin.class).isEmpty());
    }

    @Test
    void killedByAPlayerItsSteedDiesWithIt() {
        ServerLevel level = level();
        HarvestLich lich = lich(level);
        Entity steed = lich.getVehicle();
        ServerPlayer player = new ServerPlayer(level);
        // 1000 from a player's attack kills the lich at once.
        lich.hurtServer(level, level.damageSources().playerAttack(player), 1000);
        assertFalse(lich.isAlive());
        assertFalse(steed.isAlive());
    }

    @Test
    void theSteedPassesItsHurtToTheRiderAndRefusesPlayersAndLeashes() {
        ServerLevel level = level();
        HarvestLich lich = lich(level);
        LichSteed steed = (LichSteed) lich.getVehicle();
        // The hurt is accepted, lands on the lich and leaves the steed at full health.
        assertTrue(steed.hurtServer(level, level.damageSources().generic(), 30));
        assertTrue(lich.getHealth() < lich.getMaxHealth());
        assertEquals(steed.getMaxHealth(), steed.getHealth());
        ServerPlayer player = new ServerPlayer(level);
        // PASS with the player still not riding means the steed refuses the player.
        assertEquals(InteractionResult.PASS, steed.interact(player, InteractionHand.MAIN_HAND));
        assertFalse(player.isPassenger());
        assertFalse(steed.canBeLeashed());
    }

    @Test
    void bossesDoNotTargetBossesAndTheLichRefusesEffects() {
        ServerLevel level = level();
        HarvestLich lich = lich(level);
        HarvestLich rival = add(level, ModEntityTypes.HARVEST_LICH.get(), 5, 1, 5);
        Mob zombie = add(level, EntityTypes.ZOMBIE, -5, 1, -5);
        // Targeting another lich is refused and leaves the target null.
        lich.setTarget(rival);
        assertNull(lich.getTarget());
        lich.setTarget(zombie);
        assertSame(zombie, lich.getTarget());
        // A zombie may still target the lich.
        zombie.setTarget(lich);
        assertSame(lich, zombie.getTarget());

        // The lich refuses poison, while a zombie takes the same effect.
        assertFalse(lich.addEffect(new MobEffectInstance(MobEffects.POISON, 100)));
        assertFalse(lich.hasEffect(MobEffects.POISON));
        assertTrue(zombie.addEffect(new MobEffectInstance(MobEffects.POISON, 100)));
    }

    @Test
    void onlyTheLichItsSteedAndItsPumpkinsAreOnItsSide() {
        ServerLevel level = level();
        HarvestLich lich = lich(level);
        assertTrue(HarvestLich.isOnLichSide(lich));
        assertTrue(HarvestLich.isOnLichSide(lich.getVehicle()));
        // A pumpkin counts as on the lich side even when only created and not added to the level.
        assertTrue(HarvestLich.isOnLichSide(ModEntityTypes.WICKED_PUMPKIN.get().create(level, EntitySpawnReason.MOB_SUMMONED)));
        assertFalse(HarvestLich.isOnLichSide(EntityTypes.ZOMBIE.create(level, EntitySpawnReason.MOB_SUMMONED)));
    }

    @Test
    void theChargeWantsASteedMidRangeAndACooldown() {
        ServerLevel level = level();
        HarvestLich lich = lich(level);
        // 12 blocks from the lich at x 0.5 is in the charge's range.
        IronGolem golem = add(level, EntityTypes.IRON_GOLEM, 12.5, 1, 0.5);
        lich.setTarget(golem);
        TrampleChargeGoal charge = new TrampleChargeGoal(lich);
        assertTrue(charge.canUse());
        // 3 blocks is too close and 26 is too far.
        golem.setPos(3.5, 1, 0.5);
        assertFalse(charge.canUse());
        golem.setPos(26.5, 1, 0.5);
        assertFalse(charge.canUse());
        golem.setPos(22.5, 1, 0.5);
        // A charge run at 22 blocks starts the cooldown, so canUse turns false.
        charge.start();
        charge.stop();
        assertFalse(charge.canUse());
        // Moving tickCount on by 200 ends the cooldown.
        lich.tickCount += 200;
        assertTrue(charge.canUse());
        // Once off the steed the lich cannot charge.
        lich.stopRiding();
        assertFalse(charge.canUse());
    }
}
