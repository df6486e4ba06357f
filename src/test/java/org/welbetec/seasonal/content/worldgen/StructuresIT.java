/*
 * Generates the mod's three structures in chunk 0, 0 on test terrain whose height is a function of
 * x and z, with sea level 63 and one fixed biome. The tests check each structure's footing, its
 * siting rules, its piece choices, and the placement filter that keeps features out of its pieces.
 * generate() builds the full generation context from a seed, and templates() reads the pieces'
 * template names, so layouts can be compared across seeds.
 */
package org.welbetec.seasonal.content.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.function.IntBinaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.TestGame;

/** Job 35 on the loader this run names: the structures from their data files, and the placement filter. */
class StructuresIT {

    private static ServerLevel level;

    @BeforeAll
    static void start() {
        level = TestGame.level();
    }

    private static Structure structure(String name) {
        // Looks each name up in the seasonal namespace within the default structure registry.
        return RegistryAccess.DEFAULT.lookupOrThrow(Registries.STRUCTURE).getValue(Seasonal.id(name));
    }

    /** Ground whose top block is one under the given height, over a sea at 63. */
    private static ChunkGenerator terrain(IntBinaryOperator ground) {
        return new ChunkGenerator(ground, 63);
    }

    private static StructureStart generate(Structure structure, ChunkGenerator terrain, StructureTemplateManager templates, long seed) {
        // Uses the first biome in the structure's own set, so the site always qualifies by biome;
        // it throws if that set is empty.
        return generate(structure, terrain, templates, seed, structure.biomes().stream().findFirst().orElseThrow());
    }

    /** In chunk 0, 0 of a world of one biome; a structure may stand where its file names the biome. */
    private static StructureStart generate(Structure structure, ChunkGenerator terrain, StructureTemplateManager templates, long seed, Holder<Biome> biome) {
        // Passes the structure's biome set as the biome check, so a fixed biome outside that set
        // makes the start invalid.
        return structure.generate(new Structure.GenerationContext(terrain, BiomeSource.fixed(biome), new RandomState(seed),
                templates, RandomSource.create(seed), new ChunkPos(0, 0), level, structure.biomes()::contains));
    }

    private static List<String> templates(StructureStart start) {
        // The cast assumes every piece is a template piece.
        return start.getPieces().stream().map(piece -> ((TemplateStructurePiece) piece).templateName()).toList();
    }

    @Test
    void eachStructureStandsOnItsSiteAndBuildsItsTemplatesOnAFooting() {
        for (String name : List.of("wicked_barn", "witch_tower", "ruined_throne")) {
            // The templates are scenes the game ships; here each holds one block at its pivot.
            StructureTemplateManager templates = new StructureTemplateManager();
            // Each main template gets one gold block at its pivot, so the build can be found at a
            // known spot.
            BlockPos pivot = name.equals("wicked_barn") ? new BlockPos(10, 0, 6)
                    : name.equals("witch_tower") ? new BlockPos(5, 0, 5) : new BlockPos(4, 0, 4);
            String main = name + "/" + (name.equals("wicked_barn") ? "barn" : name.equals("witch_tower") ? "tower" : "throne");
            templates.getOrCreate(Seasonal.id(main)).setBlock(pivot, Blocks.GOLD_BLOCK.defaultBlockState());
            ServerLevel world = TestGame.level();
            // A stone layer at y 64 lies under the site and marks where the footing must stop.
            for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-20, 64, -20), new BlockPos(40, 64, 40))) {
                world.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
            }
            // At height 70 the top block is 69. The pivot lands at 67 for the barn (2 under) and
            // 68 for the others (1 under).
            ChunkGenerator flat = terrain((x, z) -> 70);
            StructureStart start = generate(structure(name), flat, templates, 7);
            assertEquals("seasonal:" + main, templates(start).getFirst(), name);
            // Places the start in each of the 25 chunks from -2 to 2, using a full-height box per
            // chunk, so every piece in that area is built.
            for (int cx = -2; cx <= 2; cx++) {
                for (int cz = -2; cz <= 2; cz++) {
                    start.placeInChunk(new WorldGenRegion(world), world.structureManager(), flat, RandomSource.create(1),
                            new BoundingBox(cx * 16, -64, cz * 16, cx * 16 + 15, 319, cz * 16 + 15), new ChunkPos(cx, cz));
                }
            }
            // The site is the chunk's middle on flat ground; the barn sinks two blocks, the others one.
            BlockPos pivotAt = new BlockPos(8, name.equals("wicked_barn") ? 67 : 68, 8);
            assertTrue(world.getBlockState(pivotAt).is(Blocks.GOLD_BLOCK), name);
            // Dirt or coarse dirt must fill from y 65 up to just under the pivot: 65 and 66 for
            // the barn, 65 to 67 for the others. The stone at 64 must be untouched.
            for (int y = 65; y < pivotAt.getY(); y++) {
                BlockPos footing = new BlockPos(8, y, 8);
                assertTrue(world.getBlockState(footing).is(Blocks.DIRT) || world.getBlockState(footing).is(Blocks.COARSE_DIRT), name + footing);
            }
            assertTrue(world.getBlockState(new BlockPos(8, 64, 8)).is(Blocks.STONE), name);
            // A point far from the site at 30, 65, 30 must stay air.
            assertTrue(world.getBlockState(new BlockPos(30, 65, 30)).isAir(), name);
        }
    }

    @Test
    void eachStructureRefusesGroundTooSteepTooWetOrOfAnotherBiome() {
        // Name, largest height difference, deepest water, and on the steepest ground its template's height: the
        // barn sinks 2 under the mean of its sampled surfaces, the tower 1 under the highest, the throne 1 under the lowest.
        for (Object[] rule : new Object[][] {{"wicked_barn", 4, 0, 68}, {"witch_tower", 4, 2, 72}, {"ruined_throne", 2, 0, 68}}) {
            Structure structure = structure((String) rule[0]);
            int steep = (int) rule[1];
            int water = (int) rule[2];
            StructureTemplateManager templates = new StructureTemplateManager();
            // Every fourth diagonal, where x + z is a multiple of 4, is raised by the allowed
            // step. For the tower, tops of 69 and 73 give 73 - 1 = 72. For the throne, tops of 69
            // and 71 give 69 - 1 = 68. For the barn, 68 is 2 under a mean of 70.
            StructureStart start = generate(structure, terrain((x, z) -> 70 + (Math.floorMod(x + z, 4) == 0 ? steep : 0)), templates, 1);
            assertEquals(rule[3], ((TemplateStructurePiece) start.getPieces().getFirst()).templatePosition().getY(), rule[0] + " steep");
            // Raising those diagonals one block more must make the start invalid.
            assertFalse(generate(structure, terrain((x, z) -> 70 + (Math.floorMod(x + z, 4) == 0 ? steep + 1 : 0)), templates, 1).isValid(), rule[0] + " too steep");
            // The tower passes at height 61 and fails at 60; the other two pass at 63 and fail at
            // 62.
            assertTrue(generate(structure, terrain((x, z) -> 63 - water), templates, 1).isValid(), rule[0] + " wet");
            assertFalse(generate(structure, terrain((x, z) -> 62 - water), templates, 1).isValid(), rule[0] + " too wet");
            // Flat ground in the soul sand valley must be refused, since that biome is outside
            // each structure's set.
            assertFalse(generate(structure, terrain((x, z) -> 70), templates, 1,
                    RegistryAccess.DEFAULT.lookupOrThrow(Registries.BIOME).getOrThrow(Biomes.SOUL_SAND_VALLEY)).isValid(), rule[0] + " biome");
        }
    }

    @Test
    void theBarnHasItsCellarAndFarmerTogetherAndItsEvilScarecrowAtItsChance() {
        int cellars = 0;
        int evil = 0;
        for (long seed = 0; seed < 400; seed++) {
            List<String> pieces = templates(generate(structure("wicked_barn"), terrain((x, z) -> 70), new StructureTemplateManager(), seed));
            boolean cellar = pieces.contains("seasonal:wicked_barn/cellar");
            // Over 400 seeds, a cellar always comes with the farmer, and exactly one of the
            // scarecrow pieces appears. That gives 4 pieces with a cellar and 2 without.
            assertEquals(cellar, pieces.contains("seasonal:wicked_barn/farmer"));
            assertEquals(1, pieces.stream().filter(piece -> piece.endsWith("scarecrow")).count());
            assertEquals(cellar ? 4 : 2, pieces.size());
            cellars += cellar ? 1 : 0;
            evil += pieces.contains("seasonal:wicked_barn/evil_scarecrow") ? 1 : 0;
        }
        // The bounds centre on 200 cellars and 100 evil scarecrows, a half and a quarter of 400
        // seeds.
        assertTrue(cellars > 160 && cellars < 240, "cellars " + cellars);
        assertTrue(evil > 70 && evil < 130, "evil scarecrows " + evil);
    }

    @Test
    void theFilterVetoesPointsInsideAStructurePieceOrWithinItsMargin() {
        StructureTemplateManager templates = new StructureTemplateManager();
        // One plank in the barn template gives the barn piece a bounding box to measure against.
        templates.getOrCreate(WickedBarnPieces.BARN).setBlock(new BlockPos(20, 8, 11), Blocks.OAK_PLANKS.defaultBlockState());
        ChunkGenerator flat = terrain((x, z) -> 70);
        ServerLevel world = TestGame.level();
        StructureStart start = generate(structure("wicked_barn"), flat, templates, 3);
        // Adding the start to the world's structure manager is what lets the filter find the barn.
        world.structureManager().addStart(start);
        BoundingBox barn = start.getPieces().getFirst().getBoundingBox();

        OutsideStructureFilter filter = OutsideStructureFilter.CODEC.decode(Map.of("structures", "seasonal:wicked_barn"));
        PlacementContext region = new PlacementContext(new WorldGenRegion(world), flat);
        RandomSource random = RandomSource.create(1);
        // An empty list means the point is vetoed, and the barn's centre lies inside it.
        assertEquals(List.of(), filter.getPositions(region, random, barn.getCenter()).toList());
        // With the margin of 3 by default, a corner probe of this point falls on the barn's corner.
        BlockPos near = new BlockPos(barn.maxX() + 3, barn.minY(), barn.maxZ() + 3);
        assertEquals(List.of(), filter.getPositions(region, random, near).toList());
        // One block further out on both x and z passes through unchanged.
        BlockPos beyond = near.offset(1, 0, 1);
        assertEquals(List.of(beyond), filter.getPositions(region, random, beyond).toList());

        // Other structures' pieces, and levels that are not being generated, are no concern of it.
        OutsideStructureFilter towers = OutsideStructureFilter.CODEC.decode(Map.of("structures", List.of("seasonal:witch_tower"), "margin", 0));
        // A filter naming only the tower, with margin 0, keeps even the barn's centre.
        assertEquals(List.of(barn.getCenter()), towers.getPositions(region, random, barn.getCenter()).toList());
        // Given the level itself instead of a generation region, the barn filter keeps the centre
        // too.
        assertEquals(List.of(barn.getCenter()), filter.getPositions(new PlacementContext(world, flat), random, barn.getCenter()).toList());
    }
}
