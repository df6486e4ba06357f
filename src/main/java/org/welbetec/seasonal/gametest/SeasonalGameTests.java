/*
 * Defines game-test scenarios for the mod's blocks, entities, items, recipes and brewing, and
 * registers each one into a test-function registrar when the class is initialised. Each test
 * builds its setup through the GameTestHelper at positions relative to the test structure and then
 * checks results in one of four ways: at once, after a fixed delay with runAfterDelay, by polling
 * with succeedWhen, or as a step-by-step sequence. The shared private helpers give the tests
 * common setups: an altar, scarecrow blocks, a wheat field, a farmhand scarecrow and a full witch
 * cauldron. Other helpers put items into a cauldron, count dropped item entities, and create a
 * server player who is removed again one tick later. The only shared state is the set of static
 * position and entity-type constants. Registration happens only when the class loads, which
 * touch() triggers.
 */
package org.welbetec.seasonal.gametest;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.Vec3;

import org.welbetec.seasonal.content.ModBlocks;
import org.welbetec.seasonal.content.ModEntityTypes;
import org.welbetec.seasonal.content.ModItems;
import org.welbetec.seasonal.content.block.ScarecrowBlock;
import org.welbetec.seasonal.content.block.WaterWitchCauldronBlock;
import org.welbetec.seasonal.content.block.WitchCauldronBlock;
import org.welbetec.seasonal.content.block.WitchCauldronBlockEntity;
import org.welbetec.seasonal.content.entity.HarvestLich;
import org.welbetec.seasonal.content.entity.LichSteed;
import org.welbetec.seasonal.content.entity.ScarecrowEntity;
import org.welbetec.seasonal.content.entity.WickedBat;
import org.welbetec.seasonal.content.item.GhostlyArmor;
import org.welbetec.seasonal.registry.ModRegistries;
import org.welbetec.seasonal.registry.Registrar;

/**
 * Game tests.
 *
 * <p>Each is a {@link java.util.function.Consumer}{@code <}{@link GameTestHelper}{@code >}
 * registered in {@link #TEST_FUNCTIONS} under its name.
 */
public final class SeasonalGameTests {
    /**
     * Filled by the static block through test(); each entry's key is the test name and its value
     * is the test's consumer, so a test exists here only once the class has been initialised.
     */
    public static final Registrar<Consumer<GameTestHelper>> TEST_FUNCTIONS =
            ModRegistries.create(Registries.TEST_FUNCTION);

    /**
     * Position relative to the test structure's origin. The small tests build around it, the altar
     * and scarecrow stack upward from it, and playerInLevel places the player three blocks north
     * of it.
     */
    private static final BlockPos CENTRE = new BlockPos(4, 1, 4);

    // Centre of the larger field used by the tree and scarecrow tests.
    private static final BlockPos FIELD_CENTRE = new BlockPos(16, 1, 16);

    /**
     * Typed as Mob entity types because spawnWithNoFreeWill, ring and the setTarget calls need a
     * Mob rather than any entity.
     */
    private static final EntityType<? extends Mob> WITCH = EntityTypes.WITCH;
    private static final EntityType<? extends Mob> ZOMBIE = EntityTypes.ZOMBIE;
    private static final EntityType<? extends Mob> COW = EntityTypes.COW;
    private static final EntityType<? extends Mob> CREEPER = EntityTypes.CREEPER;

    /**
     * The golems are only checked for absence, so a wildcard entity type is enough.
     */
    private static final EntityType<?> IRON_GOLEM = EntityTypes.IRON_GOLEM;
    private static final EntityType<?> SNOW_GOLEM = EntityTypes.SNOW_GOLEM;

    static {
        // Each name given here becomes the registry name of its test; the method reference only
        // runs when the framework runs that test.
        test("recipes", SeasonalGameTests::recipes);
        test("altar_refuses_by_day", SeasonalGameTests::altarRefusesByDay);
        test("altar_summons_at_night", SeasonalGameTests::altarSummonsAtNight);
        test("lich_arrives_mounted", SeasonalGameTests::lichArrivesMounted);
        test("lich_immunities", SeasonalGameTests::lichImmunities);
        test("lich_steed_forwards_damage", SeasonalGameTests::lichSteedForwardsDamage);
        test("lich_steed_refuses_players", SeasonalGameTests::lichSteedRefusesPlayers);
        test("lich_steed_leaps_onto_canopy", SeasonalGameTests::lichSteedLeapsOntoCanopy);
        test("lich_throws_up_tall_tree", SeasonalGameTests::lichThrowsUpTallTree);
        test("lich_drops_spirit", SeasonalGameTests::lichDropsSpirit);
        test("wicked_heart_wakes_evil_scarecrow", SeasonalGameTests::wickedHeartWakesEvilScarecrow);
        test("hallowed_heart_wakes_scarecrow", SeasonalGameTests::hallowedHeartWakesScarecrow);
        test("scarecrow_block_drops_one", SeasonalGameTests::scarecrowBlockDropsOne);
        test("evil_scarecrow_drops", SeasonalGameTests::evilScarecrowDrops);
        test("ghost_drops_essence", SeasonalGameTests::ghostDropsEssence);
        test("ghost_fades_in_daylight", SeasonalGameTests::ghostFadesInDaylight);
        test("magician_drops_knowledge", SeasonalGameTests::magicianDropsKnowledge);
        test("magician_drops_whistle", SeasonalGameTests::magicianDropsWhistle);
        test("whistle_summons_bats", SeasonalGameTests::whistleSummonsBats);
        test("whistle_bats_vanish", SeasonalGameTests::whistleBatsVanish);
        test("whistle_bats_bite_summoners_target", SeasonalGameTests::whistleBatsBiteSummonersTarget);
        test("whistle_bats_spare_summoner", SeasonalGameTests::whistleBatsSpareSummoner);
        test("whistle_bats_guard_summoner", SeasonalGameTests::whistleBatsGuardSummoner);
        test("whistle_bats_go_for_creepers", SeasonalGameTests::whistleBatsGoForCreepers);
        test("ghostly_armor_matches_iron", SeasonalGameTests::ghostlyArmorMatchesIron);
        test("ghostly_armor_veils_full_set", SeasonalGameTests::ghostlyArmorVeilsFullSet);
        test("ghostly_armor_torn_by_a_blow", SeasonalGameTests::ghostlyArmorTornByABlow);
        test("ghostly_armor_shade", SeasonalGameTests::ghostlyArmorShade);
        test("witch_knowledge_needs_player", SeasonalGameTests::witchKnowledgeNeedsPlayer);
        test("witch_knowledge_on_player_kill", SeasonalGameTests::witchKnowledgeOnPlayerKill);
        test("ghost_fire_does_not_spread", SeasonalGameTests::ghostFireDoesNotSpread);
        test("witch_cauldron_fire", SeasonalGameTests::witchCauldronFire);
        test("wicked_brew", SeasonalGameTests::wickedBrew);
        test("hallowed_brew", SeasonalGameTests::hallowedBrew);
        test("wicked_brew_waits_for_night", SeasonalGameTests::wickedBrewWaitsForNight);
        test("vanilla_cauldron_does_not_brew", SeasonalGameTests::vanillaCauldronDoesNotBrew);
        test("evil_pumpkin_builds_no_golem", SeasonalGameTests::evilPumpkinBuildsNoGolem);
        test("small_lantern_drops_without_support", SeasonalGameTests::smallLanternDropsWithoutSupport);
        test("rotten_pumpkin_cannot_be_carved", SeasonalGameTests::rottenPumpkinCannotBeCarved);
        test("ward_hostiles_flee", SeasonalGameTests::wardHostilesFlee);
        test("ward_livestock_flee_evil", SeasonalGameTests::wardLivestockFleeEvil);
        test("farmhand_idle_without_chest", SeasonalGameTests::farmhandIdleWithoutChest);
        test("farmhand_harvests_and_delivers", SeasonalGameTests::farmhandHarvestsAndDelivers);
        test("farmhand_picks_berries", SeasonalGameTests::farmhandPicksBerries);
    }

    /**
     * Holds only static members, so it is never instantiated.
     */
    private SeasonalGameTests() {
    }

    /**
     * Does nothing; calling it loads this class and so runs the registrations above.
     */
    public static void touch() {
    }

    /**
     * The registrar expects a factory from key to value; the key is ignored and the same consumer
     * is returned for it.
     */
    private static void test(String name, Consumer<GameTestHelper> function) {
        TEST_FUNCTIONS.register(name, key -> function);
    }

    /**
     * Checks every crafting recipe within a single tick. Each assertCrafts throws on the first
     * mismatch, so succeed is reached only when every grid produced exactly the expected item and
     * count.
     */
    private static void recipes(GameTestHelper helper) {
        var hay = new ItemStack(Items.HAY_BLOCK);
        var stick = new ItemStack(Items.STICK);
        // All three vanilla gourds, whether plain, carved or lit, must yield the ordinary
        // scarecrow from the same grid.
        for (var gourd : List.of(Items.PUMPKIN, Items.CARVED_PUMPKIN, Items.JACK_O_LANTERN)) {
            assertCrafts(helper, scarecrowShape(new ItemStack(gourd), hay, stick), ModItems.SCARECROW.get(), 1);
        }
        // The mod's evil gourds go into the same scarecrow grid but must yield the evil scarecrow
        // instead.
        for (var gourd : List.<BlockItem>of(ModItems.EVIL_CARVED_PUMPKIN.get(), ModItems.EVIL_JACK_O_LANTERN.get())) {
            assertCrafts(helper, scarecrowShape(new ItemStack(gourd), hay, stick), ModItems.EVIL_SCARECROW.get(), 1);
        }
        // Two-item rows become 2x1 grids; this checks the chain from carved pumpkin to evil carved
        // pumpkin to evil jack o'lantern, plus the two resin upgrades.
        assertCrafts(helper, row(Items.CARVED_PUMPKIN, Items.SOUL_SAND), ModItems.EVIL_CARVED_PUMPKIN.get(), 1);
        assertCrafts(helper, row(ModItems.EVIL_CARVED_PUMPKIN.get(), Items.TORCH), ModItems.EVIL_JACK_O_LANTERN.get(), 1);
        assertCrafts(helper, row(Items.JACK_O_LANTERN, ModItems.WICKED_RESIN.get()), ModItems.WICKED_JACK_O_LANTERN.get(), 1);
        assertCrafts(helper, row(ModItems.EVIL_JACK_O_LANTERN.get(), ModItems.WICKED_RESIN.get()),
                ModItems.WICKED_EVIL_JACK_O_LANTERN.get(), 1);
        // Each small-lantern recipe must give two lanterns, not one; assertCrafts compares the
        // count exactly.
        assertCrafts(helper, row(Items.JACK_O_LANTERN, Items.IRON_NUGGET), ModItems.SMALL_JACK_O_LANTERN.get(), 2);
        assertCrafts(helper, row(ModItems.EVIL_JACK_O_LANTERN.get(), Items.IRON_NUGGET), ModItems.SMALL_EVIL_JACK_O_LANTERN.get(), 2);
        assertCrafts(helper, row(ModItems.WICKED_JACK_O_LANTERN.get(), Items.IRON_NUGGET), ModItems.SMALL_WICKED_JACK_O_LANTERN.get(), 2);
        assertCrafts(helper, row(ModItems.WICKED_EVIL_JACK_O_LANTERN.get(), Items.IRON_NUGGET),
                ModItems.SMALL_WICKED_EVIL_JACK_O_LANTERN.get(), 2);
        assertCrafts(helper, row(Items.CREAKING_HEART, ModItems.WICKED_RESIN.get()), ModItems.WICKED_HEART.get(), 1);
        assertCrafts(helper, row(Items.CREAKING_HEART, ModItems.HALLOWED_RESIN.get()), ModItems.HALLOWED_HEART.get(), 1);
        // Nine resin in a full 3x3 grid pack into one block, and the single block in a 1x1 grid
        // unpacks back into nine, so the two recipes must stay inverses.
        assertCrafts(helper, filled(ModItems.WICKED_RESIN.get()), ModItems.WICKED_RESIN_BLOCK.get(), 1);
        assertCrafts(helper, filled(ModItems.HALLOWED_RESIN.get()), ModItems.HALLOWED_RESIN_BLOCK.get(), 1);
        assertCrafts(helper, row(ModItems.WICKED_RESIN_BLOCK.get()), ModItems.WICKED_RESIN.get(), 9);
        assertCrafts(helper, row(ModItems.HALLOWED_RESIN_BLOCK.get()), ModItems.HALLOWED_RESIN.get(), 9);
        // A 2x2 grid filled row by row: cauldron and campfire on top, blaze powder and wicked
        // knowledge below; both campfire kinds must work.
        for (var campfire : List.of(Items.CAMPFIRE, Items.SOUL_CAMPFIRE)) {
            assertCrafts(helper, CraftingInput.of(2, 2, List.of(
                            new ItemStack(Items.CAULDRON), new ItemStack(campfire),
                            new ItemStack(Items.BLAZE_POWDER), new ItemStack(ModItems.WICKED_KNOWLEDGE.get()))),
                    ModItems.WITCH_CAULDRON.get(), 1);
        }
        // Only this one left-to-right order of the three items is tried.
        assertCrafts(helper, row(Items.PUMPKIN, Items.MILK_BUCKET, Items.BOWL), ModItems.PUMPKIN_SOUP.get(), 1);
        // The same stack instances fill several slots of the cake grid; this is fine only as long
        // as nothing in the lookup changes the grid's stacks.
        var milk = new ItemStack(Items.MILK_BUCKET);
        var sugar = new ItemStack(Items.SUGAR);
        var wheat = new ItemStack(Items.WHEAT);
        assertCrafts(helper, CraftingInput.of(3, 3, List.of(
                        milk, milk, milk,
                        sugar, new ItemStack(Items.PUMPKIN), sugar,
                        wheat, new ItemStack(Items.EGG), wheat)),
                ModItems.PUMPKIN_CAKE.get(), 1);
        // Each piece keeps its vanilla outline, rebuilt from essence the way iron is built from
        // ingots.
        var essence = new ItemStack(ModItems.GHOSTLY_ESSENCE.get());
        // The empty stack marks the gaps in each armour outline.
        var none = ItemStack.EMPTY;
        // A 3x2 grid: three essence on top and essence at both ends below, like the vanilla helmet
        // outline.
        assertCrafts(helper, CraftingInput.of(3, 2, List.of(
                        essence, essence, essence,
                        essence, none, essence)),
                ModItems.GHOSTLY_HELMET.get(), 1);
        // The gap is in the top-middle slot, matching the vanilla chestplate outline.
        assertCrafts(helper, CraftingInput.of(3, 3, List.of(
                        essence, none, essence,
                        essence, essence, essence,
                        essence, essence, essence)),
                ModItems.GHOSTLY_CHESTPLATE.get(), 1);
        // Two gaps in the middle column below the top row, matching the vanilla leggings outline.
        assertCrafts(helper, CraftingInput.of(3, 3, List.of(
                        essence, essence, essence,
                        essence, none, essence,
                        essence, none, essence)),
                ModItems.GHOSTLY_LEGGINGS.get(), 1);
        // The boots use a 3x2 grid with the middle column empty in both rows.
        assertCrafts(helper, CraftingInput.of(3, 2, List.of(
                        essence, none, essence,
                        essence, none, essence)),
                ModItems.GHOSTLY_BOOTS.get(), 1);
        helper.succeed();
    }

    /**
     * The gourd sits top centre, the hay in the middle flanked by sticks, and a stick at the
     * bottom centre; the four corners stay empty.
     */
    private static CraftingInput scarecrowShape(ItemStack gourd, ItemStack hay, ItemStack stick) {
        return CraftingInput.of(3, 3, List.of(
                ItemStack.EMPTY, gourd, ItemStack.EMPTY,
                stick, hay, stick,
                ItemStack.EMPTY, stick, ItemStack.EMPTY));
    }

    /**
     * Builds a grid one row high, as wide as the number of items; one item gives a 1x1 grid and
     * three give a 3x1 grid.
     */
    private static CraftingInput row(Item... items) {
        var stacks = new ArrayList<ItemStack>();
        for (var item : items) {
            stacks.add(new ItemStack(item));
        }
        return CraftingInput.of(stacks.size(), 1, stacks);
    }

    /**
     * Nine separate stacks of the same item, so every slot of a 3x3 grid is filled.
     */
    private static CraftingInput filled(Item item) {
        var stacks = new ArrayList<ItemStack>();
        for (var i = 0; i < 9; i++) {
            stacks.add(new ItemStack(item));
        }
        return CraftingInput.of(3, 3, stacks);
    }

    /**
     * Finds the first crafting recipe that matches the grid and assembles it. When no recipe
     * matches, the result falls back to the empty stack, which fails the item check. Both the item
     * and the exact count must match: for example, a jack o'lantern with an iron nugget must come
     * out as a stack of 2.
     */
    private static void assertCrafts(GameTestHelper helper, CraftingInput input, Item result, int count) {
        var level = helper.getLevel();
        var made = level.recipeAccess()
                .getRecipeFor(RecipeType.CRAFTING, input, level)
                .map(holder -> holder.value().assemble(input))
                .orElse(ItemStack.EMPTY);

        // The message names the input through describe and shows what was made, so a failure
        // reads, for example, "Expected 2 ... got" followed by the actual stack.
        helper.assertTrue(made.is(result) && made.getCount() == count,
                "Expected " + count + " " + result + " from " + describe(input) + ", got " + made);
    }

    /**
     * Lists only the non-empty slots, in grid order, for failure messages; the scarecrow grid, for
     * example, becomes five names: gourd, stick, hay, stick, stick.
     */
    private static String describe(CraftingInput input) {
        var names = new ArrayList<String>();
        for (var stack : input.items()) {
            if (!stack.isEmpty()) {
                names.add(String.valueOf(stack.getItem()));
            }
        }
        return names.toString();
    }

    /**
     * A wicked-resin block with a gold block on it and a rotten pumpkin on either side of the
     * gold; the evil carved pumpkin that completes it is placed separately.
     */
    private static void buildAltar(GameTestHelper helper) {
        // Resin at the base, gold above it, and rotten pumpkins to the west and east of the gold
        // form the altar's T shape; the gourd goes on top of the gold.
        helper.setBlock(CENTRE, ModBlocks.WICKED_RESIN_BLOCK.get());
        helper.setBlock(CENTRE.above(), Blocks.GOLD_BLOCK);
        helper.setBlock(CENTRE.above().west(), ModBlocks.ROTTEN_PUMPKIN.get());
        helper.setBlock(CENTRE.above().east(), ModBlocks.ROTTEN_PUMPKIN.get());
    }

    /**
     * Puts the evil carved pumpkin on top of the gold block, two blocks above the resin base.
     */
    private static void placeGourd(GameTestHelper helper) {
        helper.setBlock(CENTRE.above(2), ModBlocks.EVIL_CARVED_PUMPKIN.get());
    }

    /**
     * Builds the same altar as altarSummonsAtNight; here, 20 ticks later, no lich may exist and
     * both the gold and the gourd must still be in place, so the altar was not used up.
     */
    private static void altarRefusesByDay(GameTestHelper helper) {
        buildAltar(helper);
        placeGourd(helper);
        // The check runs once after the delay rather than by polling, so a lich that showed up
        // later than 20 ticks would go unnoticed.
        helper.runAfterDelay(20, () -> {
            helper.assertEntityNotPresent(ModEntityTypes.HARVEST_LICH.get());
            helper.assertBlockPresent(Blocks.GOLD_BLOCK, CENTRE.above());
            helper.assertBlockPresent(ModBlocks.EVIL_CARVED_PUMPKIN.get(), CENTRE.above(2));
            helper.succeed();
        });
    }

    /**
     * Polls until a lich exists and all five altar positions are air, then removes the lich and
     * its steed before passing.
     */
    private static void altarSummonsAtNight(GameTestHelper helper) {
        buildAltar(helper);
        placeGourd(helper);
        helper.startSequence()
                .thenWaitUntil(() -> {
                    // Fails until the summoning has happened, so the wait lasts until the lich
                    // appears or the test times out.
                    helper.assertEntityPresent(ModEntityTypes.HARVEST_LICH.get());
                    // Every block of the altar is used up by the summoning.
                    for (var spent : List.of(CENTRE, CENTRE.above(), CENTRE.above().west(),
                            CENTRE.above().east(), CENTRE.above(2))) {
                        helper.assertBlockPresent(Blocks.AIR, spent);
                    }
                })
                .thenExecute(() -> removeLich(helper.findOneEntity(ModEntityTypes.HARVEST_LICH.get())))
                .thenSucceed();
    }

    /**
     * Spawns with AI enabled, so the lich can run its own mounting behaviour that the following
     * tests wait for.
     */
    private static HarvestLich spawnLich(GameTestHelper helper) {
        return helper.spawn(ModEntityTypes.HARVEST_LICH.get(), CENTRE);
    }

    /**
     * The vehicle is read before the lich is discarded so the steed can still be reached
     * afterwards. If the lich never mounted, or is no longer riding, the vehicle is null and only
     * the lich is removed.
     */
    private static void removeLich(HarvestLich lich) {
        var steed = lich.getVehicle();
        lich.discard();
        if (steed != null) {
            steed.discard();
        }
    }

    /**
     * Waits until the lich is riding a saddled steed and holds its golden hoe and golden
     * chestplate; polling allows these to appear some ticks after the spawn.
     */
    private static void lichArrivesMounted(GameTestHelper helper) {
        var lich = spawnLich(helper);
        helper.startSequence()
                .thenWaitUntil(() -> {
                    // The type check also guards the cast on the next line: a null or other
                    // vehicle fails here instead of throwing a cast exception.
                    helper.assertTrue(lich.getVehicle() instanceof LichSteed,
                            "The lich is not riding its steed");
                    var steed = (LichSteed) lich.getVehicle();
                    helper.assertTrue(steed.isSaddled(), "The steed has no saddle");
                    helper.assertTrue(lich.getMainHandItem().is(Items.GOLDEN_HOE),
                            "The lich is not holding a golden hoe");
                    helper.assertTrue(lich.getItemBySlot(EquipmentSlot.CHEST).is(Items.GOLDEN_CHESTPLATE),
                            "The lich has no golden chestplate");
                })
                .thenExecute(() -> removeLich(lich))
                .thenSucceed();
    }

    /**
     * Once the lich is mounted, it takes 20 damage from each listed source and must keep its full
     * health after every one. A final plain blow must then lower its health.
     */
    private static void lichImmunities(GameTestHelper helper) {
        var lich = spawnLich(helper);
        var level = helper.getLevel();
        helper.startSequence()
                .thenWaitUntil(() -> helper.assertTrue(lich.getVehicle() instanceof LichSteed,
                        "The lich never mounted"))
                .thenExecute(() -> {
                    var full = lich.getHealth();
                    var sources = level.damageSources();
                    for (var source : List.of(sources.magic(), sources.indirectMagic(lich, lich),
                            sources.inWall(), sources.drown(), sources.cramming(), sources.cactus(),
                            sources.sweetBerryBush())) {
                        // Without this reset, the second and later blows would fall inside the
                        // hurt cooldown and be ignored, and the health check would pass for the
                        // wrong reason.
                        clearHurtCooldown(lich);
                        lich.hurtServer(level, source, 20);
                        // Compares against the health read before the first blow, so even a small
                        // loss to any source fails with that source's message id.
                        helper.assertValueEqual(lich.getHealth(), full, "health after " + source.getMsgId());
                    }
                    // A plain blow still counts, or every check above would pass vacuously.
                    clearHurtCooldown(lich);
                    // The same 20 damage as the other blows, but from the generic source.
                    lich.hurtServer(level, sources.generic(), 20);
                    helper.assertTrue(lich.getHealth() < full, "A plain blow did no damage either");
                })
                .thenExecute(() -> removeLich(lich))
                .thenSucceed();
    }

    /// Resets the hurt cooldown so that the next blow is not ignored.
    private static void clearHurtCooldown(LivingEntity entity) {
        // Zero means no hurt cooldown is left, so the next blow is handled in full.
        entity.invulnerableTime = 0;
    }

    /**
     * Hits only the steed, with 30 generic damage; the lich's health must drop. The steed's own
     * health is not checked.
     */
    private static void lichSteedForwardsDamage(GameTestHelper helper) {
        var lich = spawnLich(helper);
        var level = helper.getLevel();
        helper.startSequence()
                .thenWaitUntil(() -> helper.assertTrue(lich.getVehicle() instanceof LichSteed,
                        "The lich never mounted"))
                .thenExecute(() -> {
                    var steed = (LichSteed) lich.getVehicle();
                    var full = lich.getHealth();
                    steed.hurtServer(level, level.damageSources().generic(), 30);
                    helper.assertTrue(lich.getHealth() < full,
                            "Hitting the horse did not hurt the lich");
                })
                .thenExecute(() -> removeLich(lich))
                .thenSucceed();
    }

    /**
     * The canopy spans x 5 to 8 and z 0 to 8 at height 5, 36 blocks in all. The lich starts at x
     * 1, west of it, on the ground. The target point is x 7, y 6, z 4.5: y 6 is the top face of
     * the leaves.
     */
    private static void lichSteedLeapsOntoCanopy(GameTestHelper helper) {
        // A flat canopy of persistent leaves at y 5 for the steed to get onto.
        var leaves = Blocks.OAK_LEAVES.defaultBlockState().setValue(BlockStateProperties.PERSISTENT, true);
        // Leaves are made persistent so that leaf decay does not remove the canopy while the test
        // runs.
        for (var x = 5; x < 9; x++) {
            for (var z = 0; z < 9; z++) {
                helper.setBlock(new BlockPos(x, 5, z), leaves);
            }
        }
        // Spawned with AI on so it can mount first; its AI is only switched off once it rides.
        var lich = helper.spawn(ModEntityTypes.HARVEST_LICH.get(), new BlockPos(1, 1, 4));
        // Converted to absolute coordinates because navigation works in world space.
        var top = helper.absoluteVec(new Vec3(7, 6, 4.5));

        helper.startSequence()
                .thenWaitUntil(() -> helper.assertTrue(lich.getVehicle() instanceof LichSteed,
                        "The lich never mounted"))
                // With the rider's AI off, only the steed's own movement can get it up there.
                .thenExecute(() -> lich.setNoAi(true))
                .thenWaitUntil(() -> {
                    // The cast relies on the earlier wait having seen a LichSteed vehicle.
                    var steed = (LichSteed) lich.getVehicle();
                    // Sends the steed towards the canopy again whenever its path runs out.
                    if (steed.getNavigation().isDone()) {
                        // The move order is given again on any poll where the last path has
                        // finished, at speed 1.
                        steed.getNavigation().moveTo(top.x, top.y, top.z, 1);
                    }
                    // The 0.01 margin allows for rounding in the steed's y; it must stand on
                    // ground at or above the top of the leaves.
                    helper.assertTrue(steed.onGround() && steed.getY() >= top.y - 0.01,
                            "The steed is not up on the canopy");
                })
                .thenExecute(() -> removeLich(lich))
                .thenSucceed();
    }

    /**
     * Builds a trunk of logs from height 1 to 11 at the field centre, with a 3x3 crown of
     * persistent leaves from height 10 to 12. A cow with AI off stands on top at height 13. The
     * lich starts two blocks south on the ground and must throw a rotten pumpkin at the cow.
     */
    private static void lichThrowsUpTallTree(GameTestHelper helper) {
        var leaves = Blocks.OAK_LEAVES.defaultBlockState().setValue(BlockStateProperties.PERSISTENT, true);
        // A trunk eleven logs high with a crown of leaves on top.
        for (var y = 1; y <= 11; y++) {
            helper.setBlock(FIELD_CENTRE.atY(y), Blocks.OAK_LOG);
        }
        // At heights 10 and 11, the trunk column is skipped, so each layer has eight leaves around
        // the log. At height 12, all nine positions are leaves, including one that caps the trunk:
        // 25 leaves in all.
        for (var y = 10; y <= 12; y++) {
            for (var dx = -1; dx <= 1; dx++) {
                for (var dz = -1; dz <= 1; dz++) {
                    if (dx != 0 || dz != 0 || y == 12) {
                        helper.setBlock(FIELD_CENTRE.offset(dx, 0, dz).atY(y), leaves);
                    }
                }
            }
        }

        // The quarry stands on the top leaf and does not move.
        var quarry = helper.spawn(COW, FIELD_CENTRE.atY(13));
        // Without AI the cow stays on the top leaf, so the quarry stays out of the lich's direct
        // reach.
        quarry.setNoAi(true);

        // Two blocks south of the trunk, at ground height.
        var lich = helper.spawn(ModEntityTypes.HARVEST_LICH.get(), FIELD_CENTRE.offset(0, 0, 2));

        helper.startSequence()
                .thenWaitUntil(() -> helper.assertTrue(lich.getVehicle() instanceof LichSteed,
                        "The lich never mounted"))
                .thenWaitUntil(() -> {
                    // Keep the quarry alive and targeted until a pumpkin is thrown.
                    quarry.setHealth(quarry.getMaxHealth());
                    // The target is set again on every poll, so it holds even if something else
                    // changed it in between.
                    lich.setTarget(quarry);
                    // The wait ends on the first tick a thrown rotten pumpkin entity is present.
                    helper.assertEntityPresent(ModEntityTypes.THROWN_ROTTEN_PUMPKIN.get());
                })
                .thenExecute(() -> {
                    // The cow is discarded along with the lich and its steed.
                    removeLich(lich);
                    quarry.discard();
                })
                .thenSucceed();
    }

    /**
     * Uses a mock player that is not in the level; a right click on the steed must return exactly
     * PASS, and the steed must refuse a leash.
     */
    private static void lichSteedRefusesPlayers(GameTestHelper helper) {
        var lich = spawnLich(helper);
        var player = helper.makeMockPlayer(GameType.SURVIVAL);

        helper.startSequence()
                .thenWaitUntil(() -> helper.assertTrue(lich.getVehicle() instanceof LichSteed,
                        "The lich never mounted"))
                .thenExecute(() -> {
                    var steed = (LichSteed) lich.getVehicle();
                    // Compares with == on the InteractionResult value, so any other result fails
                    // the check.
                    helper.assertTrue(steed.mobInteract(player, InteractionHand.MAIN_HAND) == InteractionResult.PASS,
                            "The steed answered a player's click");
                    helper.assertFalse(steed.canBeLeashed(), "The steed can be leashed");
                })
                .thenExecute(() -> removeLich(lich))
                .thenSucceed();
    }

    /**
     * Kills the mounted lich with a player's blow, then waits for exactly one Spirit of the
     * Harvest item and for the steed to be dead.
     */
    private static void lichDropsSpirit(GameTestHelper helper) {
        var lich = spawnLich(helper);
        // A one-element array lets the lambdas share the steed: one step stores it and a later
        // step reads it, while the array variable itself stays effectively final.
        Entity[] steed = new Entity[1];

        helper.startSequence()
                .thenWaitUntil(() -> helper.assertTrue(lich.getVehicle() instanceof LichSteed,
                        "The lich never mounted"))
                .thenExecute(() -> {
                    // Read before the kill, because once the lich is dead its vehicle may no
                    // longer be reachable through it.
                    steed[0] = lich.getVehicle();
                    killByPlayer(helper, lich);
                })
                .thenWaitUntil(() -> {
                    helper.assertValueEqual(countItems(helper, ModItems.SPIRIT_OF_THE_HARVEST.get()),
                            1, "spirits dropped");
                    // The steed must die with its rider, not merely lose it.
                    helper.assertFalse(steed[0].isAlive(), "The steed outlived the lich");
                })
                .thenExecute(() -> removeLich(lich))
                .thenSucceed();
    }

    private static void placeScarecrow(GameTestHelper helper, Block scarecrow) {
        // Both halves come from one base state, so they differ only in HALF.
        var lower = scarecrow.defaultBlockState().setValue(ScarecrowBlock.HALF, DoubleBlockHalf.LOWER);
        helper.setBlock(CENTRE, lower);
        helper.setBlock(CENTRE.above(), lower.setValue(ScarecrowBlock.HALF, DoubleBlockHalf.UPPER));
    }

    /**
     * Places a scarecrow block, then has a mock survival player holding one heart click its lower
     * half. It passes once the woken entity exists, both block halves are air, and the hand is
     * empty.
     */
    private static void wake(GameTestHelper helper, Block scarecrow, Item heart, EntityType<?> woken) {
        placeScarecrow(helper, scarecrow);

        var player = helper.makeMockPlayer(GameType.SURVIVAL);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(heart));
        helper.useBlock(CENTRE, player);

        helper.succeedWhen(() -> {
            helper.assertEntityPresent(woken);
            helper.assertBlockPresent(Blocks.AIR, CENTRE);
            helper.assertBlockPresent(Blocks.AIR, CENTRE.above());
            // The hand held a stack of one, so an empty hand means the heart was consumed.
            helper.assertTrue(player.getMainHandItem().isEmpty(), "The heart was not used up");
        });
    }

    private static void wickedHeartWakesEvilScarecrow(GameTestHelper helper) {
        // A wicked heart turns the plain scarecrow block into the evil scarecrow entity.
        wake(helper, ModBlocks.SCARECROW.get(), ModItems.WICKED_HEART.get(), ModEntityTypes.EVIL_SCARECROW.get());
    }

    private static void hallowedHeartWakesScarecrow(GameTestHelper helper) {
        // The pairing is crossed: a hallowed heart turns the evil scarecrow block into the plain
        // scarecrow entity.
        wake(helper, ModBlocks.EVIL_SCARECROW.get(), ModItems.HALLOWED_HEART.get(), ModEntityTypes.SCARECROW.get());
    }

    /**
     * Breaks only the upper half through the player's survival game mode with an axe, which takes
     * the normal block-breaking path with drops. Both halves must vanish and exactly one scarecrow
     * item may drop, not one per half.
     */
    private static void scarecrowBlockDropsOne(GameTestHelper helper) {
        placeScarecrow(helper, ModBlocks.SCARECROW.get());

        // A server player in the level is needed because breaking goes through its gameMode, which
        // the plain mock player used elsewhere does not provide.
        var player = playerInLevel(helper);
        player.gameMode.changeGameModeForPlayer(GameType.SURVIVAL);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_AXE));
        player.gameMode.destroyBlock(helper.absolutePos(CENTRE.above()));
        // The removal is deferred by a tick, so the break above has already finished.
        leave(helper, player);

        helper.succeedWhen(() -> {
            helper.assertBlockPresent(Blocks.AIR, CENTRE);
            helper.assertBlockPresent(Blocks.AIR, CENTRE.above());
            helper.assertValueEqual(countItems(helper, ModItems.SCARECROW.get()), 1, "scarecrows dropped");
        });
    }

    private static void evilScarecrowDrops(GameTestHelper helper) {
        // Spawned without free will so it does not move before the kill.
        var scarecrow = helper.spawnWithNoFreeWill(ModEntityTypes.EVIL_SCARECROW.get(), CENTRE);
        killByPlayer(helper, scarecrow);

        helper.succeedWhen(() -> {
            // Exactly one evil carved pumpkin is required, while hay only needs to drop at least
            // once.
            helper.assertValueEqual(countItems(helper, ModItems.EVIL_CARVED_PUMPKIN.get()), 1, "evil carved pumpkins dropped");
            helper.assertTrue(countItems(helper, Items.HAY_BLOCK) >= 1, "No hay dropped");
        });
    }

    /**
     * Twenty ghosts killed by players; the test passes if any of them dropped at least one
     * essence.
     */
    private static void ghostDropsEssence(GameTestHelper helper) {
        for (var i = 0; i < 20; i++) {
            killByPlayer(helper, helper.spawnWithNoFreeWill(ModEntityTypes.GHOST.get(), CENTRE));
        }
        helper.succeedWhen(() -> helper.assertTrue(countItems(helper, ModItems.GHOSTLY_ESSENCE.get()) > 0,
                "No ghostly essence dropped"));
    }

    /**
     * A ghost with no AI at the centre must be removed by the game on its own; afterwards, not a
     * single essence item may be lying in the area.
     */
    private static void ghostFadesInDaylight(GameTestHelper helper) {
        var ghost = helper.spawnWithNoFreeWill(ModEntityTypes.GHOST.get(), CENTRE);
        helper.startSequence()
                .thenWaitUntil(() -> helper.assertTrue(ghost.isRemoved(), "The ghost is still here"))
                // Fading away is not a death, so nothing drops.
                .thenExecute(() -> helper.assertValueEqual(countItems(helper, ModItems.GHOSTLY_ESSENCE.get()),
                        0, "essence left behind"))
                .thenSucceed();
    }

    /**
     * Wicked knowledge only needs to drop at least once from one player kill.
     */
    private static void magicianDropsKnowledge(GameTestHelper helper) {
        killByPlayer(helper, helper.spawnWithNoFreeWill(ModEntityTypes.WICKED_MAGICIAN.get(), CENTRE));
        helper.succeedWhen(() -> helper.assertTrue(countItems(helper, ModItems.WICKED_KNOWLEDGE.get()) >= 1,
                "No wicked knowledge dropped"));
    }

    /**
     * The whistle must drop exactly once: neither missing nor doubled.
     */
    private static void magicianDropsWhistle(GameTestHelper helper) {
        killByPlayer(helper, helper.spawnWithNoFreeWill(ModEntityTypes.WICKED_MAGICIAN.get(), CENTRE));
        helper.succeedWhen(() -> helper.assertValueEqual(
                countItems(helper, ModItems.HOLLOW_WHISTLE.get()), 1, "hollow whistles"));
    }

    /**
     * Blowing the whistle must call three bats with 16 health and a bite of 6, cost one use and
     * start a cooldown. A second blow while the bats are out calls none and costs nothing.
     * Removing the bats must clear the cooldown at once.
     */
    private static void whistleSummonsBats(GameTestHelper helper) {
        var player = playerInLevel(helper);
        player.gameMode.changeGameModeForPlayer(GameType.SURVIVAL);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HOLLOW_WHISTLE.get()));

        // The stack read back from the hand is the one the hand holds, so the damage and cooldown
        // checks see the changes use makes.
        var whistle = player.getItemInHand(InteractionHand.MAIN_HAND);
        var level = helper.getLevel();
        whistle.use(level, player, InteractionHand.MAIN_HAND);

        var bats = WickedBat.summonedBy(level, player);
        helper.assertValueEqual(bats.size(), 3, "bats called");
        // Reading the first bat is safe because the count check above has already required three.
        helper.assertValueEqual(bats.get(0).getHealth(), 16.0F, "a called bat's health");
        helper.assertValueEqual(bats.get(0).getAttributeValue(Attributes.ATTACK_DAMAGE), 6.0, "a called bat's bite");
        // A damage value of 1 means the whistle has spent one use from its durability.
        helper.assertValueEqual(whistle.getDamageValue(), 1, "uses spent");
        helper.assertTrue(player.getCooldowns().isOnCooldown(whistle), "The whistle is not on cooldown");

        // With the cooldown cleared, a second blow while the bats are out calls no more and costs
        // nothing.
        player.getCooldowns().removeCooldown(player.getCooldowns().getCooldownGroup(whistle));
        whistle.use(level, player, InteractionHand.MAIN_HAND);
        helper.assertValueEqual(WickedBat.summonedBy(level, player).size(), 3,
                "bats after a second blow");
        helper.assertValueEqual(whistle.getDamageValue(), 1, "uses spent after a refused blow");

        // Once the bats are gone, the cooldown goes with them.
        player.getCooldowns().addCooldown(whistle, 600);

        bats.forEach(Entity::discard);
        // Checked in the same tick as the discard with no ticking in between, so the cooldown must
        // be cleared while the bats are being removed.
        helper.assertFalse(player.getCooldowns().isOnCooldown(whistle),
                "The cooldown outlived the bats");
        leave(helper, player);
        helper.succeed();
    }

    /**
     * Checks that the three called bats stay for 580 ticks, one second short of 600, then vanish,
     * taking the whistle's cooldown with them.
     */
    private static void whistleBatsVanish(GameTestHelper helper) {
        var player = playerInLevel(helper);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HOLLOW_WHISTLE.get()));
        var whistle = player.getItemInHand(InteractionHand.MAIN_HAND);
        whistle.use(helper.getLevel(), player, InteractionHand.MAIN_HAND);
        helper.assertValueEqual(WickedBat.summonedBy(helper.getLevel(), player).size(),
                3, "bats called");

        // The timing counts from the sequence's start, which follows the whistle blow directly;
        // 580 plus 20 gives the 600 ticks, or thirty seconds at 20 ticks a second.
        helper.startSequence()
                .thenIdle(580)
                // Still all there just before their thirty seconds are up.
                .thenExecute(() -> helper.assertValueEqual(WickedBat.summonedBy(helper.getLevel(), player).size(),
                        3, "bats a second before their time"))
                .thenWaitUntil(() -> helper.assertTrue(WickedBat.summonedBy(helper.getLevel(), player).isEmpty(),
                        "The bats outstayed thirty seconds"))
                .thenExecute(() -> {
                    helper.assertFalse(player.getCooldowns().isOnCooldown(whistle),
                            "The cooldown outlived the bats");
                    leave(helper, player);
                })
                .thenSucceed();
    }

    /**
     * A bat whose summoner is the player must bite the zombie the player last hurt. The zombie has
     * no AI and the bat starts two blocks up and two blocks north of it.
     */
    private static void whistleBatsBiteSummonersTarget(GameTestHelper helper) {
        var player = playerInLevel(helper);
        var zombie = helper.spawnWithNoFreeWill(ZOMBIE, CENTRE);
        var bat = helper.spawn(ModEntityTypes.WICKED_BAT.get(), CENTRE.offset(0, 2, -2));
        bat.setSummoner(player);

        // setLastHurtMob stamps the hit with the player's tickCount, so raising it by 100 first
        // records the hit at tick 100 or later rather than at a fresh player's count.
        player.tickCount += 100;
        player.setLastHurtMob(zombie);

        helper.succeedWhen(() -> {
            helper.assertTrue(zombie.getHealth() < zombie.getMaxHealth(), "The bat never bit");
            // Reached only on the poll where the bite is seen, so the player is removed once,
            // after the check passes.
            leave(helper, player);
        });
    }

    /**
     * The cow is the summoner and the zombie is set to target it; the bat must go for the zombie
     * even though the summoner itself never hurt it.
     */
    private static void whistleBatsGuardSummoner(GameTestHelper helper) {
        var cow = helper.spawnWithNoFreeWill(COW, CENTRE.offset(0, 0, -3));
        var zombie = helper.spawnWithNoFreeWill(ZOMBIE, CENTRE);
        zombie.setTarget(cow);
        var bat = helper.spawn(ModEntityTypes.WICKED_BAT.get(), CENTRE.offset(0, 2, -2));
        // A cow works as summoner here, so no player is needed.
        bat.setSummoner(cow);

        helper.succeedWhen(() -> helper.assertTrue(zombie.getHealth() < zombie.getMaxHealth(),
                "The bat never went for the zombie"));
    }

    /**
     * Same setup as whistleBatsGuardSummoner, with a creeper as the threat to the cow.
     */
    private static void whistleBatsGoForCreepers(GameTestHelper helper) {
        var cow = helper.spawnWithNoFreeWill(COW, CENTRE.offset(0, 0, -3));
        var creeper = helper.spawnWithNoFreeWill(CREEPER, CENTRE);
        creeper.setTarget(cow);
        var bat = helper.spawn(ModEntityTypes.WICKED_BAT.get(), CENTRE.offset(0, 2, -2));
        bat.setSummoner(cow);

        helper.succeedWhen(() -> helper.assertTrue(creeper.getHealth() < creeper.getMaxHealth(),
                "The bat never went for the creeper"));
    }

    /**
     * The summoner's own attack on its bat must not land, and after 60 ticks the bat must neither
     * target the player nor have hurt it.
     */
    private static void whistleBatsSpareSummoner(GameTestHelper helper) {
        var player = playerInLevel(helper);
        player.gameMode.changeGameModeForPlayer(GameType.SURVIVAL);
        var bat = helper.spawn(ModEntityTypes.WICKED_BAT.get(), CENTRE.offset(0, 2, -2));
        bat.setSummoner(player);

        // The summoner's own blows do not hurt its bat.
        var level = helper.getLevel();
        // hurtServer returns whether the damage was applied, so false means the blow was refused.
        helper.assertFalse(bat.hurtServer(level, level.damageSources().playerAttack(player), 4),
                "Its summoner hurt it");

        helper.startSequence()
                .thenIdle(60)
                .thenExecute(() -> {
                    // Checked once after 60 ticks, not throughout, so a target held and then
                    // dropped before that tick would not be caught.
                    helper.assertTrue(bat.getTarget() != player, "It went for its summoner");
                    helper.assertValueEqual(player.getHealth(), player.getMaxHealth(), "summoner's health");
                    leave(helper, player);
                })
                .thenSucceed();
    }

    /**
     * Each ghostly piece must match its iron counterpart in attribute modifiers, durability and
     * enchantability, and must accept Protection. It must be repaired with ghostly essence, not
     * iron.
     */
    private static void ghostlyArmorMatchesIron(GameTestHelper helper) {
        // Ordered head, chest, legs, feet, to line up by index with the order
        // GhostlyArmor.pieces() returns.
        var counterparts = List.of(
                Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS, Items.IRON_BOOTS);
        var protection = helper.getLevel().registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(Enchantments.PROTECTION)
                .value();

        // Four pieces, read by index from both lists.
        for (var i = 0; i < 4; i++) {
            var ghostly = new ItemStack(GhostlyArmor.pieces().get(i).get());
            var iron = new ItemStack(counterparts.get(i));

            // Compares the whole attribute-modifier component, so armour, toughness and any other
            // modifier must all be equal.
            helper.assertValueEqual(ghostly.get(DataComponents.ATTRIBUTE_MODIFIERS),
                    iron.get(DataComponents.ATTRIBUTE_MODIFIERS),
                    ghostly.getItem() + "'s armour");
            helper.assertValueEqual(ghostly.getMaxDamage(), iron.getMaxDamage(),
                    ghostly.getItem() + "'s durability");
            helper.assertValueEqual(ghostly.get(DataComponents.ENCHANTABLE),
                    iron.get(DataComponents.ENCHANTABLE),
                    ghostly.getItem() + "'s enchantability");
            helper.assertTrue(protection.canEnchant(ghostly), ghostly.getItem() + " cannot take protection");

            helper.assertTrue(ghostly.isValidRepairItem(new ItemStack(ModItems.GHOSTLY_ESSENCE.get())),
                    ghostly.getItem() + " is not mended with ghostly essence");
            helper.assertFalse(ghostly.isValidRepairItem(new ItemStack(Items.IRON_INGOT)),
                    ghostly.getItem() + " is mended with iron");
        }

        helper.succeed();
    }

    /**
     * Fills all four armour slots with a fresh ghostly piece each; the veil only changes when
     * GhostlyArmor.tick is called afterwards.
     */
    private static void wearGhostlyArmor(LivingEntity entity) {
        entity.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.GHOSTLY_HELMET.get()));
        entity.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.GHOSTLY_CHESTPLATE.get()));
        entity.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.GHOSTLY_LEGGINGS.get()));
        entity.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.GHOSTLY_BOOTS.get()));
    }

    /**
     * The full set must make the player invisible and stop a zombie from targeting them; with the
     * helmet removed, the next tick must undo both.
     */
    private static void ghostlyArmorVeilsFullSet(GameTestHelper helper) {
        var player = playerInLevel(helper);
        var zombie = helper.spawnWithNoFreeWill(ZOMBIE, CENTRE);
        wearGhostlyArmor(player);
        // Called directly so that its effect is visible at once, without waiting for a game tick.
        GhostlyArmor.tick(player);

        helper.assertTrue(player.isInvisible(), "The full set did not make its wearer invisible");
        helper.assertFalse(GhostlyArmor.mayTarget(zombie, player), "A zombie may target a veiled player");

        // Only the full set veils its wearer.
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        // Three pieces are left: chest, legs and feet.
        GhostlyArmor.tick(player);
        helper.assertFalse(player.isInvisible(), "Three pieces kept their wearer invisible");
        helper.assertTrue(GhostlyArmor.mayTarget(zombie, player), "A zombie may not target a player in three pieces");
        leave(helper, player);
        helper.succeed();
    }

    /**
     * The wearer hits a zombie, which must tear the veil at once. It must still be torn 180 ticks
     * later and must close again by 200 ticks, ten seconds after the blow.
     */
    private static void ghostlyArmorTornByABlow(GameTestHelper helper) {
        var player = playerInLevel(helper);
        var zombie = helper.spawnWithNoFreeWill(ZOMBIE, CENTRE);
        wearGhostlyArmor(player);
        GhostlyArmor.tick(player);

        var level = helper.getLevel();
        // The damage source names the player as attacker, so the blow counts as the wearer's.
        zombie.hurtServer(level, level.damageSources().playerAttack(player), 1);
        GhostlyArmor.tick(player);

        helper.assertFalse(player.isInvisible(), "The veil held through a blow");
        helper.assertTrue(GhostlyArmor.mayTarget(zombie, player), "The zombie may not answer the blow");

        // The veil closes again ten seconds after the blow.
        helper.startSequence()
                .thenIdle(180)
                .thenExecute(() -> {
                    GhostlyArmor.tick(player);
                    helper.assertFalse(player.isInvisible(), "The veil closed a second early");
                })
                .thenIdle(20)
                .thenExecute(() -> {
                    GhostlyArmor.tick(player);
                    helper.assertTrue(player.isInvisible(), "The veil did not close again");
                    helper.assertFalse(GhostlyArmor.mayTarget(zombie, player), "The zombie may still target the wearer");
                    leave(helper, player);
                })
                .thenSucceed();
    }

    /**
     * A shade needs the full set and invisibility together: three pieces while invisible is not a
     * shade, four while invisible is, and four while visible is not. Invisibility is set directly
     * here, without tick.
     */
    private static void ghostlyArmorShade(GameTestHelper helper) {
        var player = playerInLevel(helper);
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.GHOSTLY_HELMET.get()));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.GHOSTLY_CHESTPLATE.get()));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.GHOSTLY_BOOTS.get()));
        player.setInvisible(true);
        helper.assertFalse(GhostlyArmor.showsAsShade(player), "Three pieces made an invisible player a shade");

        // A shade needs both the full set and the veil.
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.GHOSTLY_LEGGINGS.get()));
        helper.assertTrue(GhostlyArmor.showsAsShade(player), "A veiled player is not a shade");
        player.setInvisible(false);
        helper.assertFalse(GhostlyArmor.showsAsShade(player), "A player whose veil is torn is a shade");
        leave(helper, player);
        helper.succeed();
    }

    /**
     * Forty witches killed by generic damage, so no player takes part; 20 ticks later, no wicked
     * knowledge may be lying in the area.
     */
    private static void witchKnowledgeNeedsPlayer(GameTestHelper helper) {
        var level = helper.getLevel();
        // Killed by generic damage, so none of these is a player's kill.
        for (var i = 0; i < 40; i++) {
            var witch = helper.spawnWithNoFreeWill(WITCH, CENTRE);
            witch.hurtServer(level, level.damageSources().generic(), 1000);
        }
        // Other witch drops are ignored; only wicked knowledge is counted.
        helper.runAfterDelay(20, () -> {
            helper.assertValueEqual(countItems(helper, ModItems.WICKED_KNOWLEDGE.get()), 0,
                    "wicked knowledge without a player");
            helper.succeed();
        });
    }

    /**
     * The same forty kills, this time by a player's attack; at least one wicked knowledge must
     * turn up.
     */
    private static void witchKnowledgeOnPlayerKill(GameTestHelper helper) {
        var player = playerInLevel(helper);
        var level = helper.getLevel();
        // Enough kills that a chance drop all but surely shows up.
        for (var i = 0; i < 40; i++) {
            var witch = helper.spawnWithNoFreeWill(WITCH, CENTRE);
            // 1000 damage is far above a witch's health, so every blow kills.
            witch.hurtServer(level, level.damageSources().playerAttack(player), 1000);
        }
        leave(helper, player);
        helper.succeedWhen(() -> helper.assertTrue(countItems(helper, ModItems.WICKED_KNOWLEDGE.get()) > 0,
                "No wicked knowledge from 40 witches"));
    }

    /**
     * Ghost fire burns at the centre with planks to the east, persistent leaves to the west, and
     * planks above the block to the north. After 200 ticks, all three must still be there and no
     * ghost fire may exist elsewhere in the box. The fire must then go out by itself.
     */
    private static void ghostFireDoesNotSpread(GameTestHelper helper) {
        helper.setBlock(CENTRE, ModBlocks.GHOST_FIRE.get());
        helper.setBlock(CENTRE.east(), Blocks.OAK_PLANKS);
        // Persistent, so that leaf decay cannot remove the leaves and fake a burn.
        helper.setBlock(CENTRE.west(), Blocks.OAK_LEAVES.defaultBlockState().setValue(BlockStateProperties.PERSISTENT, true));
        helper.setBlock(CENTRE.north().above(), Blocks.OAK_PLANKS);

        helper.startSequence()
                .thenIdle(200)
                .thenExecute(() -> {
                    helper.assertBlockPresent(Blocks.OAK_PLANKS, CENTRE.east());
                    helper.assertBlockPresent(Blocks.OAK_LEAVES, CENTRE.west());
                    helper.assertBlockPresent(Blocks.OAK_PLANKS, CENTRE.north().above());
                    // No ghost fire turned up anywhere else either.
                    BlockPos.betweenClosedStream(new BlockPos(0, 1, 0), new BlockPos(8, 4, 8))
                            .filter(pos -> !pos.equals(CENTRE))
                            .forEach(pos -> helper.assertBlockNotPresent(ModBlocks.GHOST_FIRE.get(), pos));
                })
                // And the fire goes out on its own.
                .thenWaitUntil(() -> helper.assertBlockNotPresent(ModBlocks.GHOST_FIRE.get(), CENTRE))
                .thenSucceed();
    }

    /**
     * Clicks one witch cauldron with three items in turn. Flint and steel light it, soul sand
     * turns the flame to soul fire, and a shovel puts it out. Each step starts from the state the
     * one before left, so the order matters.
     */
    private static void witchCauldronFire(GameTestHelper helper) {
        helper.setBlock(CENTRE, ModBlocks.WITCH_CAULDRON.get());
        var player = helper.makeMockPlayer(GameType.SURVIVAL);

        use(helper, player, Items.FLINT_AND_STEEL);
        helper.assertBlockProperty(CENTRE, WitchCauldronBlock.FIRE, WitchCauldronBlock.Fire.FIRE);

        use(helper, player, Items.SOUL_SAND);
        helper.assertBlockProperty(CENTRE, WitchCauldronBlock.FIRE, WitchCauldronBlock.Fire.SOUL);

        use(helper, player, Items.IRON_SHOVEL);
        helper.assertBlockProperty(CENTRE, WitchCauldronBlock.FIRE, WitchCauldronBlock.Fire.OUT);
        helper.succeed();
    }

    /**
     * Puts a fresh stack in the main hand, replacing whatever was there, and clicks the block at
     * the centre.
     */
    private static void use(GameTestHelper helper, Player player, Item item) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        helper.useBlock(CENTRE, player);
    }

    /**
     * An evil carved pumpkin tops both an iron-golem T and a two-block snow column; 20 ticks
     * later, neither golem may exist.
     */
    private static void evilPumpkinBuildsNoGolem(GameTestHelper helper) {
        // The T spans x 1 to 3 and the snow column stands at x 6, so the two shapes do not touch.
        var iron = new BlockPos(2, 1, 4);
        helper.setBlock(iron, Blocks.IRON_BLOCK);
        helper.setBlock(iron.above(), Blocks.IRON_BLOCK);
        helper.setBlock(iron.above().west(), Blocks.IRON_BLOCK);
        helper.setBlock(iron.above().east(), Blocks.IRON_BLOCK);
        helper.setBlock(iron.above(2), ModBlocks.EVIL_CARVED_PUMPKIN.get());

        var snow = new BlockPos(6, 1, 4);
        helper.setBlock(snow, Blocks.SNOW_BLOCK);
        helper.setBlock(snow.above(), Blocks.SNOW_BLOCK);
        helper.setBlock(snow.above(2), ModBlocks.EVIL_CARVED_PUMPKIN.get());

        helper.runAfterDelay(20, () -> {
            helper.assertEntityNotPresent(IRON_GOLEM);
            helper.assertEntityNotPresent(SNOW_GOLEM);
            helper.succeed();
        });
    }

    /**
     * Stone hangs three blocks above the centre, a chain below it, and a hanging small lantern
     * below the chain.
     */
    private static void smallLanternDropsWithoutSupport(GameTestHelper helper) {
        // A lantern hanging from a chain drops once the chain is broken.
        var ceiling = CENTRE.above(3);
        helper.setBlock(ceiling, Blocks.STONE);
        helper.setBlock(ceiling.below(), Blocks.IRON_CHAIN);
        helper.setBlock(ceiling.below(2), ModBlocks.SMALL_JACK_O_LANTERN.get().defaultBlockState()
                .setValue(BlockStateProperties.HANGING, true));

        // Only the chain is broken; the lantern must then notice it has lost its support.
        helper.destroyBlock(ceiling.below());
        helper.succeedWhen(() -> {
            helper.assertBlockNotPresent(ModBlocks.SMALL_JACK_O_LANTERN.get(), ceiling.below(2));
            // Exactly one lantern item is required, so the lantern must pop off as a drop, not
            // vanish or drop twice.
            helper.assertTrue(countItems(helper, ModItems.SMALL_JACK_O_LANTERN.get()) == 1,
                    "The lantern did not drop");
        });
    }

    /**
     * Shears carve a vanilla pumpkin and drop seeds; on a rotten pumpkin, 10 ticks later, the
     * block must be unchanged and no seeds may be lying in the area.
     */
    private static void rottenPumpkinCannotBeCarved(GameTestHelper helper) {
        helper.setBlock(CENTRE, ModBlocks.ROTTEN_PUMPKIN.get());
        use(helper, helper.makeMockPlayer(GameType.SURVIVAL), Items.SHEARS);

        helper.runAfterDelay(10, () -> {
            helper.assertBlockPresent(ModBlocks.ROTTEN_PUMPKIN.get(), CENTRE);
            helper.assertValueEqual(countItems(helper, Items.PUMPKIN_SEEDS), 0, "seeds dropped");
            helper.succeed();
        });
    }

    /**
     * A full water witch cauldron with the given fire.
     */
    private static void fullPot(GameTestHelper helper, WitchCauldronBlock.Fire fire) {
        // Level set to the cauldron's maximum fill, with the given fire state in the block itself;
        // no fire block is placed under it.
        helper.setBlock(CENTRE, ModBlocks.WATER_WITCH_CAULDRON.get().defaultBlockState()
                .setValue(LayeredCauldronBlock.LEVEL, LayeredCauldronBlock.MAX_FILL_LEVEL)
                .setValue(WitchCauldronBlock.FIRE, fire));
    }

    /** Drops one of each item, without motion, just above the pot. */
    private static void throwIn(GameTestHelper helper, BlockPos pot, Item... items) {
        // 0.6 above the bottom centre of the pot's block, so the items start inside the pot's
        // space and, with no motion, fall straight down.
        var into = Vec3.atBottomCenterOf(helper.absolutePos(pot)).add(0, 0.6, 0);
        for (var item : items) {
            // Each item gets its own entity with a stack of one.
            var entity = new ItemEntity(helper.getLevel(), into.x, into.y, into.z, new ItemStack(item));
            entity.setDeltaMovement(Vec3.ZERO);
            helper.getLevel().addFreshEntity(entity);
        }
    }

    /**
     * True when the block entity at the position is a container with the item in any slot; false
     * when there is no block entity, or it is not a container. Also used for the farmhand's chest.
     */
    private static boolean potHolds(GameTestHelper helper, BlockPos pot, Item item) {
        if (helper.getLevel().getBlockEntity(helper.absolutePos(pot)) instanceof Container container) {
            for (var slot = 0; slot < container.getContainerSize(); slot++) {
                if (container.getItem(slot).is(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A full pot over soul fire gets resin clump, rotten pumpkin and ghostly essence. It must turn
     * its contents wicked and then end as an empty witch cauldron, with one wicked resin in its
     * container or lying nearby.
     */
    private static void wickedBrew(GameTestHelper helper) {
        fullPot(helper, WitchCauldronBlock.Fire.SOUL);
        throwIn(helper, CENTRE, Items.RESIN_CLUMP, ModItems.ROTTEN_PUMPKIN.get(),
                ModItems.GHOSTLY_ESSENCE.get());

        // Neither wait has its own time limit; only the test's timeout ends them.
        helper.startSequence()
                .thenWaitUntil(() -> helper.assertBlockProperty(CENTRE, WaterWitchCauldronBlock.CONTENTS,
                        WaterWitchCauldronBlock.Contents.WICKED))
                // The brew ends as an empty witch cauldron with the wicked resin in it or beside it.
                .thenWaitUntil(() -> {
                    helper.assertBlockPresent(ModBlocks.WITCH_CAULDRON.get(), CENTRE);
                    // Either place counts, since the resin may stay in the pot's container or be
                    // dropped as an item.
                    helper.assertTrue(potHolds(helper, CENTRE, ModItems.WICKED_RESIN.get())
                            || countItems(helper, ModItems.WICKED_RESIN.get()) == 1,
                            "No wicked resin came out");
                })
                .thenSucceed();
    }

    /**
     * A full pot over ordinary fire, with the Spirit of the Harvest in its catalyst slot, gets
     * wicked resin, a honey bottle and an enchanted golden apple. It must brew hallowed, end empty
     * with the hallowed resin, and still hold the Spirit.
     */
    private static void hallowedBrew(GameTestHelper helper) {
        fullPot(helper, WitchCauldronBlock.Fire.FIRE);
        // The Spirit sits in the pot and must still be there after the brew.
        if (helper.getLevel().getBlockEntity(helper.absolutePos(CENTRE)) instanceof WitchCauldronBlockEntity pot) {
            // The catalyst is put straight into its slot instead of being dropped in with the
            // other items.
            pot.setItem(WitchCauldronBlockEntity.CATALYST_SLOT, new ItemStack(ModItems.SPIRIT_OF_THE_HARVEST.get()));
        } else {
            // fail throws, so the ingredients are never dropped into a pot that has no block
            // entity.
            helper.fail("The full witch cauldron has no block entity");
        }
        throwIn(helper, CENTRE, ModItems.WICKED_RESIN.get(), Items.HONEY_BOTTLE,
                Items.ENCHANTED_GOLDEN_APPLE);

        helper.startSequence()
                .thenWaitUntil(() -> helper.assertBlockProperty(CENTRE, WaterWitchCauldronBlock.CONTENTS,
                        WaterWitchCauldronBlock.Contents.HALLOWED))
                .thenWaitUntil(() -> {
                    helper.assertBlockPresent(ModBlocks.WITCH_CAULDRON.get(), CENTRE);
                    helper.assertTrue(potHolds(helper, CENTRE, ModItems.HALLOWED_RESIN.get())
                            || countItems(helper, ModItems.HALLOWED_RESIN.get()) == 1,
                            "No hallowed resin came out");
                    // The Spirit is a catalyst: it must still be in the container after the brew.
                    helper.assertTrue(potHolds(helper, CENTRE, ModItems.SPIRIT_OF_THE_HARVEST.get()),
                            "The Spirit was used up");
                })
                .thenSucceed();
    }

    /**
     * The same pot and ingredients as wickedBrew.
     */
    private static void wickedBrewWaitsForNight(GameTestHelper helper) {
        fullPot(helper, WitchCauldronBlock.Fire.SOUL);
        throwIn(helper, CENTRE, Items.RESIN_CLUMP, ModItems.ROTTEN_PUMPKIN.get(),
                ModItems.GHOSTLY_ESSENCE.get());

        // By day the wicked brew does not start, so the pot is still full water.
        helper.runAfterDelay(16 * 40, () -> {
            helper.assertBlockPresent(ModBlocks.WATER_WITCH_CAULDRON.get(), CENTRE);
            helper.assertBlockProperty(CENTRE, LayeredCauldronBlock.LEVEL, LayeredCauldronBlock.MAX_FILL_LEVEL);
            helper.succeed();
        });
    }

    /**
     * A vanilla water cauldron on a soul campfire gets the wicked ingredients; 100 ticks later it
     * must still be a water cauldron and the one resin clump must still be lying in the area.
     */
    private static void vanillaCauldronDoesNotBrew(GameTestHelper helper) {
        // Soul fire and the right ingredients, but a vanilla cauldron.
        helper.setBlock(CENTRE.below(), Blocks.SOUL_CAMPFIRE);
        helper.setBlock(CENTRE, Blocks.WATER_CAULDRON.defaultBlockState()
                .setValue(LayeredCauldronBlock.LEVEL, LayeredCauldronBlock.MAX_FILL_LEVEL));
        throwIn(helper, CENTRE, Items.RESIN_CLUMP, ModItems.ROTTEN_PUMPKIN.get(),
                ModItems.GHOSTLY_ESSENCE.get());

        helper.runAfterDelay(100, () -> {
            helper.assertBlockPresent(Blocks.WATER_CAULDRON, CENTRE);
            // A count of exactly one means the clump was neither used up nor taken in.
            helper.assertValueEqual(countItems(helper, Items.RESIN_CLUMP), 1, "resin clumps left");
            helper.succeed();
        });
    }

    /**
     * The same two-half placement as placeScarecrow, at the field centre.
     */
    private static void placeFieldScarecrow(GameTestHelper helper, Block scarecrow) {
        var lower = scarecrow.defaultBlockState().setValue(ScarecrowBlock.HALF, DoubleBlockHalf.LOWER);
        helper.setBlock(FIELD_CENTRE, lower);
        helper.setBlock(FIELD_CENTRE.above(), lower.setValue(ScarecrowBlock.HALF, DoubleBlockHalf.UPPER));
    }

    /** Four of {@code type} three blocks from the scarecrow, each kept from despawning. */
    private static List<Mob> ring(GameTestHelper helper, EntityType<? extends Mob> type) {
        var mobs = new ArrayList<Mob>();
        for (var offset : List.of(new BlockPos(3, 0, 0), new BlockPos(-3, 0, 0),
                new BlockPos(0, 0, 3), new BlockPos(0, 0, -3))) {
            // helper.spawn puts each mob at the bottom centre of its block, so each starts exactly
            // 3.0 blocks from the point that assertAllAway measures from.
            var mob = helper.spawn(type, FIELD_CENTRE.offset(offset));
            mob.setPersistenceRequired();
            mobs.add(mob);
        }
        return mobs;
    }

    /**
     * Distances are measured to the bottom centre of the field-centre block, and every mob must be
     * at least the given distance away. The first mob still too close fails the check, and its
     * distance is shown to one decimal place.
     */
    private static void assertAllAway(GameTestHelper helper, List<Mob> mobs, double distance) {
        var centre = Vec3.atBottomCenterOf(helper.absolutePos(FIELD_CENTRE));
        for (var mob : mobs) {
            helper.assertTrue(mob.position().distanceTo(centre) >= distance,
                    mob.getType() + " is still " + String.format("%.1f", mob.position().distanceTo(centre))
                            + " blocks from the scarecrow");
        }
    }

    /**
     * Four zombies starting 3 blocks from a plain scarecrow must all end up at least 8 blocks
     * away.
     */
    private static void wardHostilesFlee(GameTestHelper helper) {
        placeFieldScarecrow(helper, ModBlocks.SCARECROW.get());
        var zombies = ring(helper, ZOMBIE);

        helper.succeedWhen(() -> assertAllAway(helper, zombies, 8.0));
    }

    /**
     * The evil scarecrow must drive cows away in the same way.
     */
    private static void wardLivestockFleeEvil(GameTestHelper helper) {
        placeFieldScarecrow(helper, ModBlocks.EVIL_SCARECROW.get());
        var cows = ring(helper, COW);

        helper.succeedWhen(() -> assertAllAway(helper, cows, 8.0));
    }

    /**
     * Turns a 7 by 3 patch, x 1 to 7 and z 5 to 7, into fully moist farmland at height 0, with
     * fully grown wheat on top: 21 crops.
     */
    private static void plantWheat(GameTestHelper helper) {
        for (var z = 5; z <= 7; z++) {
            for (var x = 1; x <= 7; x++) {
                var soil = new BlockPos(x, 0, z);
                // This replaces the structure's own floor at height 0.
                helper.setBlock(soil, Blocks.FARMLAND.defaultBlockState().setValue(BlockStateProperties.MOISTURE, 7));
                helper.setBlock(soil.above(), Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, CropBlock.MAX_AGE));
            }
        }
    }

    /**
     * True only if all 21 positions still hold wheat at full age. A cell that is empty or
     * replanted younger makes it false, so either one counts as harvested.
     */
    private static boolean allRipe(GameTestHelper helper) {
        for (var z = 5; z <= 7; z++) {
            for (var x = 1; x <= 7; x++) {
                var crop = helper.getBlockState(new BlockPos(x, 1, z));
                if (!crop.is(Blocks.WHEAT) || crop.getValue(CropBlock.AGE) != CropBlock.MAX_AGE) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A scarecrow beside the field with a chest nearby, bound to that chest if {@code withChest}.
     */
    private static ScarecrowEntity farmhand(GameTestHelper helper, boolean withChest) {
        // The same chest position is written again in farmhandHarvestsAndDelivers, so the two must
        // be changed together.
        var chest = new BlockPos(7, 1, 2);
        // The chest is always placed; withChest only decides whether the scarecrow is bound to it,
        // so the idle case differs in the binding alone.
        helper.setBlock(chest, Blocks.CHEST);

        var scarecrow = helper.spawn(ModEntityTypes.SCARECROW.get(), new BlockPos(4, 1, 3));
        // Persistence keeps the scarecrow from despawning while the test runs.
        scarecrow.setPersistenceRequired();
        if (withChest) {
            // Binds the scarecrow using absolute coordinates and the level's dimension, not
            // positions relative to the test structure.
            scarecrow.setChest(GlobalPos.of(helper.getLevel().dimension(), helper.absolutePos(chest)));
        }
        return scarecrow;
    }

    /**
     * With ripe wheat and an unbound scarecrow, all 21 crops must still be fully grown after 400
     * ticks, or twenty seconds.
     */
    private static void farmhandIdleWithoutChest(GameTestHelper helper) {
        plantWheat(helper);
        farmhand(helper, false);

        // No chest, no delivery, so no business in the field either.
        helper.runAfterDelay(20 * 20, () -> {
            helper.assertTrue(allRipe(helper), "It harvested with no chest to deliver to");
            helper.succeed();
        });
    }

    /**
     * Waits until some crop is gone or younger, then until wheat is in the chest; finally all 21
     * farmland blocks must still be there.
     */
    private static void farmhandHarvestsAndDelivers(GameTestHelper helper) {
        plantWheat(helper);
        farmhand(helper, true);
        // Must match the chest position used in farmhand.
        var chest = new BlockPos(7, 1, 2);

        helper.startSequence()
                .thenWaitUntil(() -> helper.assertFalse(allRipe(helper), "It has not harvested anything"))
                .thenWaitUntil(() -> helper.assertTrue(potHolds(helper, chest, Items.WHEAT), "No wheat in the chest"))
                .thenExecute(() -> {
                    // The farmland is left in place.
                    for (var z = 5; z <= 7; z++) {
                        for (var x = 1; x <= 7; x++) {
                            helper.assertBlockPresent(Blocks.FARMLAND, new BlockPos(x, 0, z));
                        }
                    }
                })
                .thenSucceed();
    }

    /**
     * One fully grown sweet berry bush on grass, with a farmhand bound to a chest; no wheat is
     * planted. The bush must stay, at age 0 or 1.
     */
    private static void farmhandPicksBerries(GameTestHelper helper) {
        var bush = new BlockPos(4, 1, 6);
        helper.setBlock(bush.below(), Blocks.GRASS_BLOCK);
        helper.setBlock(bush, Blocks.SWEET_BERRY_BUSH.defaultBlockState().setValue(SweetBerryBushBlock.AGE, SweetBerryBushBlock.MAX_AGE));
        farmhand(helper, true);

        helper.succeedWhen(() -> {
            // Breaking the bush fails this check, so only picking, which leaves the bush at a
            // lower age, passes.
            helper.assertBlockPresent(Blocks.SWEET_BERRY_BUSH, bush);
            helper.assertBlockProperty(bush, SweetBerryBushBlock.AGE, age -> age < 2,
                    Component.literal("The bush was not picked"));
        });
    }

    // A server player in the level, three blocks north of the centre.
    private static ServerPlayer playerInLevel(GameTestHelper helper) {
        // Unlike makeMockPlayer, this player is in the level, so gameMode, drops and targeting
        // behave as for a real server player.
        var player = helper.makeMockServerPlayerInLevel();
        // Facing yaw 0 and pitch 0.
        player.snapTo(Vec3.atBottomCenterOf(helper.absolutePos(CENTRE.offset(0, 0, -3))), 0, 0);
        return player;
    }

    private static void leave(GameTestHelper helper, ServerPlayer player) {
        // Removes the player from the server on the next tick.
        helper.runAfterDelay(1, () -> helper.getLevel().getServer().getPlayerList().remove(player));
    }

    /**
     * Each call creates a fresh player and deals 100000 player-attack damage, so the victim dies
     * at once and its death counts as a player's kill. The player is then removed on the next
     * tick.
     */
    private static void killByPlayer(GameTestHelper helper, LivingEntity victim) {
        var player = playerInLevel(helper);
        victim.hurtServer(helper.getLevel(),
                helper.getLevel().damageSources().playerAttack(player), 100000);
        leave(helper, player);
    }

    /**
     * Adds up stack counts, not entities, so one item entity holding 9 resin counts as 9.
     */
    private static int countItems(GameTestHelper helper, Item item) {
        var count = 0;
        for (var entity : helper.getLevel().getEntitiesOfClass(ItemEntity.class,
                helper.getBounds().inflate(1), e -> e.getItem().is(item))) {
            count += entity.getItem().getCount();
        }
        return count;
    }
}
