/*
 * Tests the ghost's ranged and close attacks, its fading in open daylight, its soul fireball and
 * the ghost fire that fireball lights, all in a TestGame level prepared by night(). The static
 * helpers night, spawn, still, tickUntil and player are package-visible and reused by
 * GrimReaperIT. The tests move entities with snapTo and count ticks, then assert on damage
 * sources, effects and block states.
 */
package org.welbetec.seasonal.content.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.TestGame;
import org.welbetec.seasonal.content.ModBlocks;
import org.welbetec.seasonal.content.ModDamageTypes;
import org.welbetec.seasonal.content.ModEntityTypes;

/** Jobs 22 and 23: the ghost, its soul fireball and the ghost fire it lights. */
class GhostIT {

    /**
     * Sets the day time to 14000 and lays a 25 by 25 stone floor at y -1, so entities placed at y
     * 0 stand on it.
     */
    static ServerLevel night() {
        ServerLevel level = TestGame.level();
        level.setDayTime(14000);
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-12, -1, -12), new BlockPos(12, -1, 12))) {
            // betweenClosed reuses one mutable position, so immutable() is taken for each block
            // set.
            level.setBlockAndUpdate(pos.immutable(), Blocks.STONE.defaultBlockState());
        }
        return level;
    }

    /**
     * Creates the entity as MOB_SUMMONED, places it and adds it to the level in one step.
     */
    static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level, EntitySpawnReason.MOB_SUMMONED);
        entity.snapTo(x, y, z, 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    /**
     * Places the mob on the floor at y 0 with its AI off, so it stays where it was put.
     */
    static <T extends Mob> T still(ServerLevel level, EntityType<T> type, double x, double z) {
        T mob = spawn(level, type, x, 0, z);
        mob.setNoAi(true);
        return mob;
    }

    /**
     * Ticks at most `most` times and stops early once done holds; it never asserts, so callers
     * check afterwards, and passing () -> false just ticks the full count.
     */
    static void tickUntil(ServerLevel level, int most, BooleanSupplier done) {
        for (int i = 0; i < most && !done.getAsBoolean(); i++) {
            level.tick();
        }
    }

    static ServerPlayer player(ServerLevel level, double x, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.snapTo(x, 0, z, 0, 0);
        level.addFreshEntity(player);
        return player;
    }

    @Test
    void aGhostShootsSoulfireFromAfarAndChillsUpClose() {
        ServerLevel level = night();
        ServerPlayer player = player(level, 0, 0);
        // The ghost starts 8 blocks away, outside its close range, so the first hit is expected
        // from a fireball.
        Ghost ghost = spawn(level, ModEntityTypes.GHOST.get(), 8, 1, 0);
        // Waits up to 200 ticks for the first hit.
        tickUntil(level, 200, () -> player.getLastDamageSource() != null);
        assertTrue(player.getLastDamageSource().is(ModDamageTypes.SOUL_FLAME));
        assertInstanceOf(SoulFireball.class, player.getLastDamageSource().getDirectEntity());
        assertTrue(player.isOnFire());
        assertFalse(player.hasEffect(MobEffects.SLOWNESS));

        // Within four blocks it snaps instead, and its touch chills.
        ghost.snapTo(1.5, 0.5, 0, 0, 0);
        // Waits up to 100 ticks for the chill to land.
        tickUntil(level, 100, () -> player.hasEffect(MobEffects.SLOWNESS));
        assertEquals(ghost, player.getLastDamageSource().getDirectEntity());
        assertTrue(player.hasEffect(MobEffects.SLOWNESS));
    }

    @Test
    void aGhostFadesOnlyUnderTheOpenDaylitSky() {
        ServerLevel level = night();
        // Three still ghosts: one west in the night, one east under a stone roof set at y 4, and
        // one south under the open sky.
        Ghost inTheNight = still(level, ModEntityTypes.GHOST.get(), -8, 0);
        Ghost underRoof = still(level, ModEntityTypes.GHOST.get(), 8, 0);
        level.setBlockAndUpdate(new BlockPos(8, 4, 0), Blocks.STONE.defaultBlockState());
        Ghost inTheSun = still(level, ModEntityTypes.GHOST.get(), 0, 8);
        // The daylight cycle is turned off before the day time is set by hand.
        level.setDaylightCycle(false);
        // 2000 night ticks leave the ghost in the night in place.
        tickUntil(level, 2000, () -> false);
        assertFalse(inTheNight.isRemoved());
        level.setDayTime(1000);
        // At day time 1000 only the ghost in the open sky is expected to go, within 3000 ticks.
        tickUntil(level, 3000, inTheSun::isRemoved);
        assertTrue(inTheSun.isRemoved());
        assertFalse(underRoof.isRemoved());
    }

    @Test
    void aSoulFireballLightsGhostFireWhereSoulFireCannotStandAndBurnsWhatItHits() {
        ServerLevel level = night();
        // Soul sand under x 4 is where soul fire can stand; the stone under the origin is where it
        // cannot.
        level.setBlockAndUpdate(new BlockPos(4, -1, 0), Blocks.SOUL_SAND.defaultBlockState());
        Ghost ghost = spawn(level, ModEntityTypes.GHOST.get(), 0, 4, 0);
        ghost.setNoAi(true);
        // Two fireballs go from the hovering ghost, one onto stone at the origin and one onto the
        // soul sand at x 4.
        fire(level, ghost, new Vec3(0.5, 0, 0.5));
        fire(level, ghost, new Vec3(4.5, 0, 0.5));
        tickUntil(level, 40, () -> false);
        assertTrue(level.getBlockState(BlockPos.ZERO).is(ModBlocks.GHOST_FIRE.get()));
        assertTrue(level.getBlockState(new BlockPos(4, 0, 0)).is(Blocks.SOUL_FIRE));

        // It strikes a zombie but flies through other ghosts.
        Zombie zombie = still(level, EntityTypes.ZOMBIE, -6, 0);
        // A second ghost stands on the line from the shooter to the zombie, at x -3.
        Ghost between = spawn(level, ModEntityTypes.GHOST.get(), -3, 0.6, 0);
        between.setNoAi(true);
        ghost.snapTo(0, 1, 0, 0, 0);
        // The ball aims level at the zombie six blocks west and has to pass through the ghost
        // between.
        fire(level, ghost, new Vec3(-6, 1, 0));
        tickUntil(level, 60, () -> zombie.getLastDamageSource() != null);
        assertTrue(zombie.getLastDamageSource().is(ModDamageTypes.SOUL_FLAME));
        // getEntity gives the ghost that fired the ball, not the ball itself.
        assertEquals(ghost, zombie.getLastDamageSource().getEntity());
        assertTrue(zombie.isOnFire());
        // The ghost between is unhurt, so the ball did not strike it.
        assertEquals(between.getMaxHealth(), between.getHealth());
    }

    /**
     * The ball is aimed from the ghost's eye toward the target and placed at that eye.
     */
    private static void fire(ServerLevel level, Ghost ghost, Vec3 at) {
        SoulFireball ball = new SoulFireball(level, ghost, at.subtract(ghost.getEyePosition()));
        Vec3 from = ghost.getEyePosition();
        ball.setPos(from.x, from.y, from.z);
        level.addFreshEntity(ball);
    }

    @Test
    void ghostFireDoesNotSpreadGoesOutAndBurnsWhatWalksIn() {
        ServerLevel level = night();
        BlockPos fire = BlockPos.ZERO;
        // Oak planks east of the fire test spreading; a still zombie is placed inside the fire.
        level.setBlockAndUpdate(fire, ModBlocks.GHOST_FIRE.get().defaultBlockState());
        level.setBlockAndUpdate(fire.east(), Blocks.OAK_PLANKS.defaultBlockState());
        Zombie zombie = still(level, EntityTypes.ZOMBIE, 0.5, 0.5);
        // One tick in the fire is enough to hurt and ignite the zombie.
        level.tick();
        assertTrue(zombie.getLastDamageSource().is(ModDamageTypes.SOUL_FLAME));
        assertTrue(zombie.isOnFire());
        // It burns 80 to 119 ticks: still lit after 79, out after 121.
        tickUntil(level, 78, () -> false);
        assertTrue(level.getBlockState(fire.east()).is(Blocks.OAK_PLANKS));
        // Exactly one ghost fire block in the whole level shows nothing spread.
        assertEquals(1, level.blocks().values().stream().filter(state -> state.is(ModBlocks.GHOST_FIRE.get())).count());
        // 42 more ticks bring the total to 121, past the longest burn.
        tickUntil(level, 42, () -> false);
        assertTrue(level.getBlockState(fire).isAir());

        // Lit again, it goes out as soon as its floor goes.
        level.setBlockAndUpdate(fire, ModBlocks.GHOST_FIRE.get().defaultBlockState());
        // The floor is removed with no tick in between, so the fire goes out on the block update
        // alone.
        level.setBlockAndUpdate(fire.below(), Blocks.AIR.defaultBlockState());
        assertTrue(level.getBlockState(fire).isAir());
    }
}
