/*
 * Exercises scarecrow blocks and scarecrow fear in a started level. fieldWith lays a 61-by-61
 * stone floor and has a player place the given item at POST; use is the shared right-click helper;
 * ring sets four mobs three blocks out along the axes; nearest measures the closest one to the
 * post's foot; still strips a zombie's random stroll so only fear moves it; and flees treats an
 * unfinished path as fleeing. The radius test changes the shared SeasonalConfig and restores it in
 * a finally block, so later tests see the original radius.
 */
package org.welbetec.seasonal.content.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.SeasonalConfig;
import org.welbetec.seasonal.TestGame;
import org.welbetec.seasonal.content.ModBlocks;
import org.welbetec.seasonal.content.ModEntityTypes;
import org.welbetec.seasonal.content.ModItems;
import org.welbetec.seasonal.content.entity.EvilScarecrowEntity;
import org.welbetec.seasonal.content.entity.ScarecrowFear;
import org.welbetec.seasonal.content.entity.ScarecrowEntity;

/** Jobs 6, 7 and 11: scarecrow blocks placed, scaring, broken and woken, and the evil scarecrow feared, under the running loader. */
class ScarecrowBlockIT {

    /**
     * At y 1 on the floor; a placed scarecrow fills POST and POST.above().
     */
    static final BlockPos POST = new BlockPos(0, 1, 0);

    @BeforeAll
    static void start() {
        TestGame.start(false);
    }

    /** A stone floor around the origin, the scarecrow placed on it by a player's right click. */
    static ServerLevel fieldWith(Item scarecrow) {
        ServerLevel level = TestGame.level();
        // From -30 to 30 inclusive: 61 by 61 blocks at y 0, enough for mobs driven well past eight
        // blocks.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-30, 0, -30), new BlockPos(30, 0, 30))) {
            level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        }
        // Clicking the top of the floor under POST places at POST; the placing player is then
        // discarded so it is not among the mobs. With Items.AIR only the floor is laid.
        use(level, new ItemStack(scarecrow), POST.below()).discard();
        return level;
    }

    static ServerPlayer use(ServerLevel level, ItemStack held, BlockPos pos) {
        ServerPlayer player = new ServerPlayer(level);
        // Stands about four blocks north of the post; use keeps this player in the level and
        // returns it.
        player.setPos(0.5, 1.0, -3.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        level.addFreshEntity(player);
        player.gameMode.useItemOn(player, level, held, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        return player;
    }

    static <T extends Mob> List<T> ring(ServerLevel level, EntityType<T> type) {
        List<T> mobs = new ArrayList<>();
        // Three blocks east, west, south and north of POST, each at a block centre.
        for (int[] at : new int[][] {{3, 0}, {-3, 0}, {0, 3}, {0, -3}}) {
            T mob = type.create(level, null);
            mob.setPos(at[0] + 0.5, 1.0, at[1] + 0.5);
            level.addFreshEntity(mob);
            mobs.add(mob);
        }
        return mobs;
    }

    static double nearest(List<? extends Mob> mobs) {
        Vec3 centre = Vec3.atBottomCenterOf(POST);
        // Never empty for ring's four mobs, so orElseThrow does not throw here.
        return mobs.stream().mapToDouble(mob -> mob.position().distanceTo(centre)).min().orElseThrow();
    }

    static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    @Test
    void aScarecrowDrivesHostilesOutOfItsRadiusAndAnEvilOneLivestockToo() {
        ServerLevel good = fieldWith(ModItems.SCARECROW.get());
        assertTrue(good.getBlockEntity(POST) instanceof ScarecrowBlockEntity);
        assertTrue(good.getBlockState(POST.above()).is(ModBlocks.SCARECROW.get()));
        // Copied so the zombie list is typed as a list of Mob, like the cows.
        List<Mob> zombies = List.copyOf(ring(good, EntityTypes.ZOMBIE));
        ServerLevel evil = fieldWith(ModItems.EVIL_SCARECROW.get());
        List<Mob> cows = List.copyOf(ring(evil, EntityTypes.COW));
        tick(good, 400);
        tick(evil, 400);
        // Strolling mobs may wander back in, to be driven off again: none comes near.
        assertTrue(nearest(zombies) > 8.0, "a zombie at " + nearest(zombies));
        assertTrue(nearest(cows) > 8.0, "a cow at " + nearest(cows));
    }

    @Test
    void livestockKeepsClearOfAnEvilScarecrow() {
        // Only the floor, no scarecrow block: the scare must come from the evil scarecrow entity
        // alone.
        ServerLevel level = fieldWith(Items.AIR);
        EvilScarecrowEntity evil = ModEntityTypes.EVIL_SCARECROW.get().create(level, null);
        evil.setPos(0.5, 1.0, 0.5);
        // With no AI it stays at the centre, so distances are measured from where it scares.
        evil.setNoAi(true);
        level.addFreshEntity(evil);
        List<Cow> cows = ring(level, EntityTypes.COW);
        tick(level, 400);
        assertTrue(nearest(cows) > 8.0, "a cow at " + nearest(cows));
    }

    @Test
    void heartsWakeTheScarecrowsFromEitherHalfAndAreUsedUp() {
        // Each row gives the placed scarecrow, the heart used on it, the mob class it must wake
        // as, and the half that is clicked, so the upper half is tested on the plain scarecrow and
        // the lower half on the evil one.
        Object[][] wakes = {{ModItems.SCARECROW.get(), ModItems.WICKED_HEART.get(), EvilScarecrowEntity.class, POST.above()},
                {ModItems.EVIL_SCARECROW.get(), ModItems.HALLOWED_HEART.get(), ScarecrowEntity.class, POST}};
        for (Object[] wake : wakes) {
            ServerLevel level = fieldWith((Item) wake[0]);
            ServerPlayer player = use(level, new ItemStack((Item) wake[1]), (BlockPos) wake[3]);
            // The heart is used up.
            assertTrue(player.getMainHandItem().isEmpty());
            assertTrue(level.getBlockState(POST).isAir() && level.getBlockState(POST.above()).isAir());
            // The woken mob and nothing else: no scarecrow drops.
            List<Entity> woken = level.getEntitiesOfClass(Entity.class, new AABB(POST).inflate(2), e -> e != player);
            assertEquals(1, woken.size());
            // The woken mob must also be marked persistent, so it is never despawned.
            assertTrue(((Class<?>) wake[2]).isInstance(woken.get(0)) && ((Mob) woken.get(0)).isPersistenceRequired());
        }
    }

    @Test
    void breakingEitherHalfDropsOneScarecrow() {
        for (BlockPos struck : List.of(POST, POST.above())) {
            ServerLevel level = fieldWith(ModItems.SCARECROW.get());
            // An empty-handed player breaks one half; summing stack counts catches both two
            // separate drops and a stack of two.
            use(level, ItemStack.EMPTY, POST.below()).gameMode.destroyBlock(struck);
            assertTrue(level.getBlockState(POST).isAir() && level.getBlockState(POST.above()).isAir());
            assertEquals(1, level.getEntitiesOfClass(ItemEntity.class, new AABB(POST).inflate(2))
                    .stream().filter(item -> item.getItem().is(ModItems.SCARECROW.get())).mapToInt(item -> item.getItem().getCount()).sum());
        }
    }

    /** A zombie that stands still unless it flees: its stroll is taken away. */
    static Zombie still(ServerLevel level, double x) {
        Zombie zombie = EntityTypes.ZOMBIE.create(level, null);
        zombie.setPos(x + 0.5, 1.0, 0.5);
        level.addFreshEntity(zombie);
        // Collected into a list first so goals are removed outside the stream over the goal set.
        zombie.goalSelector.getAvailableGoals().stream().filter(RandomStrollGoal.class::isInstance).toList()
                .forEach(zombie.goalSelector::removeGoal);
        return zombie;
    }

    static boolean flees(Mob mob) {
        // With strolling removed, only a flight from the scarecrow gives the zombie a path, so a
        // path still in progress counts as fleeing.
        return !mob.getNavigation().isDone();
    }

    @Test
    void theConfiguredRadiusBoundsTheScareAndZeroTurnsItOff() {
        SeasonalConfig config = SeasonalConfig.get();
        double was = config.scarecrowRadius;
        try {
            // With radius 5, the near zombie stands 3.0 from the post's centre line and the far
            // one 7.0.
            config.scarecrowRadius = 5.0;
            ServerLevel level = fieldWith(ModItems.SCARECROW.get());
            Zombie near = still(level, 3), far = still(level, 7);
            tick(level, 10);
            assertTrue(flees(near));
            assertFalse(flees(far));

            level = fieldWith(ModItems.SCARECROW.get());
            near = still(level, 3);
            // Set after the zombie joined, so a radius of zero must stop the scare for mobs that
            // are already in the level.
            config.scarecrowRadius = 0.0;
            tick(level, 20);
            assertFalse(flees(near));
            Zombie late = EntityTypes.ZOMBIE.create(level, null);
            // Counted before the zombie is added, so any goal added when it joins the level would
            // show as a difference.
            int goals = late.goalSelector.getAvailableGoals().size();
            level.addFreshEntity(late);
            assertEquals(goals, late.goalSelector.getAvailableGoals().size());
        } finally {
            config.scarecrowRadius = was;
        }
    }

    @Test
    void aScareMarkLastsThirtyTicks() {
        ServerLevel level = fieldWith(Items.AIR);
        Zombie first = still(level, 3), second = still(level, -3);
        Vec3 scarecrow = Vec3.atCenterOf(POST);
        // With no AI, neither zombie can act on its mark until both marks are set and aged.
        first.setNoAi(true);
        second.setNoAi(true);
        ScarecrowFear.markScaredBy(first, scarecrow);
        tick(level, 1);
        ScarecrowFear.markScaredBy(second, scarecrow);
        tick(level, 29);
        first.setNoAi(false);
        second.setNoAi(false);
        // At this tick the first mark was set 31 ticks ago and the second 30, so the assertions
        // fix the cut-off between the two.
        tick(level, 1);
        assertFalse(flees(first));
        assertTrue(flees(second));
    }
}
