/*
 * Checks natural spawning of the mod's mobs: which biomes list them and where the spawn checks let
 * them appear. The first test writes every biome's spawn entries, across all categories, as lines
 * like "monster seasonal:ghost 100 2-2" and compares them in order with the expected lines, so any
 * other entry in any category fails. The second test puts grass in the started level and asks,
 * through spawns, whether each of three mob types may spawn on the ground and in mid-air, at noon
 * and at midnight; spawns requires both the placement type's position check and the registered
 * spawn rules to pass.
 */
package org.welbetec.seasonal.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static net.minecraft.world.level.biome.Biomes.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.TestGame;

/** Job 34 on the loader this run names: the mobs it adds to biomes, and where they may spawn. */
class SpawnsIT {

    @BeforeAll
    static void start() {
        TestGame.start(false);
    }

    @Test
    void theLoaderAddsEvilScarecrowsAloneAndGhostsInPairsToTheirBiomesAndNothingElse() {
        for (ResourceKey<Biome> key : Biomes.ALL) {
            List<String> expected = new ArrayList<>();
            // Evil scarecrows come only to these two biomes, one at a time.
            if (key == SWAMP || key == PALE_GARDEN) {
                expected.add("monster seasonal:evil_scarecrow 100 1-1");
            }
            // Ghosts come to every biome but plains, always in pairs, and come after the evil
            // scarecrow entry in the expected order.
            if (key != PLAINS) {
                expected.add("monster seasonal:ghost 100 2-2");
            }
            List<String> added = new ArrayList<>();
            Biome biome = RegistryAccess.DEFAULT.lookupOrThrow(Registries.BIOME).getValue(key);
            // Every category is read, not only monsters, so the expected lists mean these biomes
            // carry no other spawns at all.
            for (MobCategory category : MobCategory.values()) {
                biome.getMobSettings().getMobs(category).forEach(spawn -> added.add(category.name().toLowerCase() + " "
                        + BuiltInRegistries.ENTITY_TYPE.getKey(spawn.data().type()) + " " + spawn.weight() + " "
                        + spawn.data().minCount() + "-" + spawn.data().maxCount()));
            }
            // The biome key as the message names the failing biome.
            assertEquals(expected, added, key.toString());
        }
    }

    @Test
    void monstersNeedDarkGroundWhileThePassiveScarecrowNeedsOnlyGround() {
        ServerLevel level = TestGame.level();
        // The grass sits at y 63 and the checked position is on top of it.
        BlockPos ground = new BlockPos(0, 64, 0);
        level.setBlock(ground.below(), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        // Five blocks up with nothing beneath, so no type, the scarecrow included, may spawn
        // there.
        BlockPos air = ground.above(5);

        // Noon under open sky: too bright for the monsters.
        level.setDayTime(6000);
        // The passive scarecrow still spawns on the ground by day.
        assertSpawns(level, ground, false, false, true);
        assertSpawns(level, air, false, false, false);

        // 18000 is midnight, dark enough for both monsters on the ground.
        level.setDayTime(18000);
        assertSpawns(level, ground, true, true, true);
        assertSpawns(level, air, false, false, false);
    }

    private static void assertSpawns(ServerLevel level, BlockPos pos, boolean evilScarecrow, boolean ghost, boolean scarecrow) {
        // The three answers are compared as one ordered list (evil scarecrow, ghost, scarecrow),
        // so a failure shows all three at once, with the position and time.
        assertEquals(List.of(evilScarecrow, ghost, scarecrow), List.of(
                spawns(ModEntityTypes.EVIL_SCARECROW.get(), level, pos),
                spawns(ModEntityTypes.GHOST.get(), level, pos),
                spawns(ModEntityTypes.SCARECROW.get(), level, pos)), pos + " at " + level.getDayTime());
    }

    private static boolean spawns(EntityType<?> type, ServerLevel level, BlockPos pos) {
        // A fixed seed makes any randomness in the spawn rules give the same answer on every run;
        // the rules are consulted only if the position check passes.
        return SpawnPlacements.getPlacementType(type).isSpawnPositionOk(level, pos, type)
                && SpawnPlacements.checkSpawnRules(type, level, EntitySpawnReason.NATURAL, pos, RandomSource.create(1));
    }
}
