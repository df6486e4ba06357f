/*
 * Integration tests drive a witch cauldron at one fixed position in a TestGame server level
 * through a simulated player's right clicks, direct slot writes, dropped item entities, hopper
 * calls and counted ticks, then read back the block state and its block entity. Each test gets a
 * fresh level and player from setUp. The pot() and entity() helpers re-read the level on every
 * call because filling or emptying swaps the block between WITCH_CAULDRON and WATER_WITCH_CAULDRON
 * and replaces the block entity, so a state or entity kept across such a swap would be stale. The
 * timing tests count ticks against a 600-tick boil.
 */
package org.welbetec.seasonal.content.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.TestGame;
import org.welbetec.seasonal.content.ModBlocks;
import org.welbetec.seasonal.content.ModItems;
import org.welbetec.seasonal.content.block.WaterWitchCauldronBlock.Contents;
import org.welbetec.seasonal.content.block.WitchCauldronBlock.Fire;
import org.welbetec.seasonal.content.inventory.WitchCauldronMenu;

/** The witch cauldron on each loader: its fire, filling, brewing and menu (jobs 12 to 16). */
class WitchCauldronIT {
    /**
     * Every helper and assertion reads or writes the pot at this one position.
     */
    private static final BlockPos POT = new BlockPos(0, 64, 0);
    /**
     * Day time used wherever a brew is expected to boil only at night; the pause test sets 0 to
     * stop a boil that has started.
     */
    private static final long NIGHT = 14000;

    private ServerLevel level;
    private ServerPlayer player;

    /**
     * Runs before each test, so no level state or open menu carries over from one test to the
     * next.
     */
    @BeforeEach
    void setUp() {
        level = TestGame.level();
        // The player stands beside the pot, two blocks from its centre along z, so its clicks
        // reach the block.
        player = new ServerPlayer(level);
        player.snapTo(0.5, 65, 2.5, 0, 0);
    }

    @Test
    void theFireIsLitTurnedToSoulFireAndPutOut() {
        level.setBlockAndUpdate(POT, ModBlocks.WITCH_CAULDRON.get().defaultBlockState());
        // use hands back the same stack object, so the durability the lighting cost shows up on it
        // as one point of damage.
        ItemStack flint = use(new ItemStack(Items.FLINT_AND_STEEL));
        assertEquals(Fire.FIRE, pot().getValue(WitchCauldronBlock.FIRE));
        assertEquals(15, pot().getLightEmission());
        assertEquals(1, flint.getDamageValue());
        // Two soul sand go in and one is left, so turning the flame to soul fire costs exactly one
        // item; the light drops from 15 to 10.
        ItemStack soulSand = use(new ItemStack(Items.SOUL_SAND, 2));
        assertEquals(Fire.SOUL, pot().getValue(WitchCauldronBlock.FIRE));
        assertEquals(10, pot().getLightEmission());
        assertEquals(1, soulSand.getCount());
        // The shovel puts the fire out, read here as zero light.
        use(new ItemStack(Items.IRON_SHOVEL));
        assertEquals(0, pot().getLightEmission());
        // The fire charge relights plain fire and is used up completely.
        ItemStack charge = use(new ItemStack(Items.FIRE_CHARGE));
        assertEquals(Fire.FIRE, pot().getValue(WitchCauldronBlock.FIRE));
        assertTrue(charge.isEmpty());
    }

    @Test
    void waterByHandFillsThePotAndKeepsTheFire() {
        // The pot starts on soul fire to prove the fire survives the swap to the water block.
        level.setBlockAndUpdate(POT, ModBlocks.WITCH_CAULDRON.get().defaultBlockState().setValue(WitchCauldronBlock.FIRE, Fire.SOUL));
        use(waterBottle());
        // assertPot compares only the block, so the default state serves just to name
        // WATER_WITCH_CAULDRON; one bottle gives level 1.
        assertPot(ModBlocks.WATER_WITCH_CAULDRON.get().defaultBlockState(), 1, Fire.SOUL);
        assertTrue(player.getMainHandItem().is(Items.GLASS_BOTTLE));
        // Passing pot() as the expected state makes the block check trivial, leaving the level and
        // fire checks: one bucket lifts level 1 to 3.
        use(new ItemStack(Items.WATER_BUCKET));
        assertPot(pot(), 3, Fire.SOUL);
        assertTrue(player.getMainHandItem().is(Items.BUCKET));
        // A bottle on a full pot is refused and the empty hand opens the menu instead.
        ItemStack bottle = use(waterBottle());
        assertTrue(bottle.is(Items.POTION));
        assertInstanceOf(WitchCauldronMenu.class, player.containerMenu);
        // An empty bucket takes the water back out.
        use(new ItemStack(Items.BUCKET));
        assertSame(ModBlocks.WITCH_CAULDRON.get(), pot().getBlock());
        assertEquals(Fire.SOUL, pot().getValue(WitchCauldronBlock.FIRE));
        // Lava is not taken.
        use(new ItemStack(Items.LAVA_BUCKET));
        assertSame(ModBlocks.WITCH_CAULDRON.get(), pot().getBlock());
    }

    @Test
    void rainAndDripsFillThePot() {
        // Rain alone, with nothing dropped in, has to turn the empty pot into a water pot.
        level.setBlockAndUpdate(POT, ModBlocks.WITCH_CAULDRON.get().defaultBlockState().setValue(WitchCauldronBlock.FIRE, Fire.FIRE));
        level.setRaining(true);
        // tickUntil allows up to 100000 ticks and fails only through its final assertion.
        tickUntil(() -> pot().is(ModBlocks.WATER_WITCH_CAULDRON.get()));
        assertPot(pot(), 1, Fire.FIRE);
        // Rain stops so that from here on only the dripstone can add water.
        level.setRaining(false);
        // A drip tops up plain water, but never a brew.
        level.setBlockAndUpdate(POT.above(3), Blocks.WATER.defaultBlockState());
        level.setBlockAndUpdate(POT.above(2), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(POT.above(), Blocks.POINTED_DRIPSTONE.defaultBlockState());
        // The drip raises the rain-filled level from 1 to 2.
        tickUntil(() -> pot().getValue(LayeredCauldronBlock.LEVEL) == 2);
        // Only CONTENTS changes, so the level stays at 2 and the next 5000 ticks show that no drip
        // is added to a brew.
        level.setBlockAndUpdate(POT, pot().setValue(WaterWitchCauldronBlock.CONTENTS, Contents.WICKED));
        ticks(5000);
        assertEquals(2, pot().getValue(LayeredCauldronBlock.LEVEL));
    }

    @Test
    void theLiquidSlotPoursUntilThePotIsFull() {
        level.setBlockAndUpdate(POT, ModBlocks.WITCH_CAULDRON.get().defaultBlockState());
        // A single tick pours the whole bucket into an empty pot, reaching level 3 and leaving an
        // empty bucket in the slot.
        entity().setItem(WitchCauldronBlockEntity.LIQUID_SLOT, new ItemStack(Items.WATER_BUCKET));
        level.tick();
        assertEquals(3, pot().getValue(LayeredCauldronBlock.LEVEL));
        assertTrue(entity().getItem(WitchCauldronBlockEntity.LIQUID_SLOT).is(Items.BUCKET));
        // A bottle on a full pot stays in the slot.
        entity().setItem(WitchCauldronBlockEntity.LIQUID_SLOT, waterBottle());
        level.tick();
        assertTrue(entity().getItem(WitchCauldronBlockEntity.LIQUID_SLOT).is(Items.POTION));
    }

    @Test
    void aWickedBrewFromTheSlotsBoilsAtNightIntoWickedResin() {
        // Soul fire plus NIGHT meet the wicked brew's heat and hour, so it starts on the next
        // tick.
        fullPot(Fire.SOUL);
        level.setDayTime(NIGHT);
        // fill writes the three ingredients one per slot from FIRST_INGREDIENT_SLOT upward.
        fill(Items.RESIN_CLUMP, ModItems.ROTTEN_PUMPKIN.get(), ModItems.GHOSTLY_ESSENCE.get());
        // One tick is enough to take the ingredients and turn the water WICKED; slot 1 is read as
        // emptied.
        level.tick();
        assertEquals(Contents.WICKED, pot().getValue(WaterWitchCauldronBlock.CONTENTS));
        assertTrue(entity().getItem(1).isEmpty());
        // After 1 + 599 = 600 ticks the pot still holds water at level 1, down from 3, so it has
        // not yet finished.
        ticks(599);
        assertEquals(1, pot().getValue(LayeredCauldronBlock.LEVEL));
        // The 601st tick finishes the boil: the pot is back to the empty block, the fire is kept,
        // and the resin is in RESULT_SLOT.
        level.tick();
        // A fill of -1 skips the level check for the empty block.
        assertPot(ModBlocks.WITCH_CAULDRON.get().defaultBlockState(), -1, Fire.SOUL);
        assertTrue(entity().getItem(WitchCauldronBlockEntity.RESULT_SLOT).is(ModItems.WICKED_RESIN.get()));
    }

    @Test
    void aHallowedBrewBoilsByDayWithItsCatalystKept() {
        // Plain fire and no NIGHT: the hallowed brew boils with this heat and hour.
        fullPot(Fire.FIRE);
        entity().setItem(WitchCauldronBlockEntity.CATALYST_SLOT, new ItemStack(ModItems.SPIRIT_OF_THE_HARVEST.get()));
        fill(ModItems.WICKED_RESIN.get(), Items.HONEY_BOTTLE, Items.ENCHANTED_GOLDEN_APPLE);
        // 601 ticks match the wicked case: one to start the brew and 600 to boil it away.
        ticks(601);
        assertSame(ModBlocks.WITCH_CAULDRON.get(), pot().getBlock());
        assertTrue(entity().getItem(WitchCauldronBlockEntity.RESULT_SLOT).is(ModItems.HALLOWED_RESIN.get()));
        // Slot 2 held the honey bottle and is left with its glass bottle.
        assertTrue(entity().getItem(2).is(Items.GLASS_BOTTLE));
        assertTrue(entity().getItem(WitchCauldronBlockEntity.CATALYST_SLOT).is(ModItems.SPIRIT_OF_THE_HARVEST.get()));
    }

    @Test
    void droppedIngredientsBrewInThePot() {
        fullPot(Fire.SOUL);
        level.setDayTime(NIGHT);
        // The items are dropped into the pot instead of placed in slots.
        drop(Items.RESIN_CLUMP, ModItems.ROTTEN_PUMPKIN.get(), ModItems.GHOSTLY_ESSENCE.get());
        // Twenty ticks give the items time to fall in and be taken.
        ticks(20);
        assertEquals(Contents.WICKED, pot().getValue(WaterWitchCauldronBlock.CONTENTS));
        // No item entity is left within two blocks of the pot, so all three were used.
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, new AABB(POT).inflate(2)).isEmpty());
    }

    @Test
    void aBrewWaitsForItsHeatAndHourAndTheMenuShowsWhy() {
        // Plain fire by day while the wicked brew needs soul fire and night, so nothing should
        // start.
        fullPot(Fire.FIRE);
        fill(Items.RESIN_CLUMP, ModItems.ROTTEN_PUMPKIN.get(), ModItems.GHOSTLY_ESSENCE.get());
        // An empty hand opens the menu, which the test then reads from the player.
        use(ItemStack.EMPTY);
        WitchCauldronMenu menu = (WitchCauldronMenu) player.containerMenu;
        // After 40 ticks the water is still plain, yet the menu has found the recipe and reports
        // which conditions hold.
        ticks(40);
        assertEquals(Contents.WATER, pot().getValue(WaterWitchCauldronBlock.CONTENTS));
        assertSame(CauldronBrewing.Brew.WICKED, menu.recipe());
        assertTrue(menu.waterReady() && menu.catalystReady() && menu.ingredientsFilled());
        assertFalse(menu.heatReady() || menu.hourReady());
        // Soul sand turns the heat to soul fire; the hour is still wrong, so the water stays
        // plain.
        use(new ItemStack(Items.SOUL_SAND));
        ticks(40);
        assertTrue(menu.heatReady());
        assertEquals(Contents.WATER, pot().getValue(WaterWitchCauldronBlock.CONTENTS));
        // At NIGHT the first of 51 ticks starts the boil and the other 50 count, giving 50/600.
        level.setDayTime(NIGHT);
        ticks(51);
        assertSame(CauldronBrewing.Brew.WICKED, menu.boiling());
        assertEquals(50 / 600F, menu.boilProgress(), 1e-6);
        // By day the boil pauses where it is.
        level.setDayTime(0);
        ticks(300);
        // Level 3 shows the pause costs no water, and progress is unchanged after 300 ticks of
        // day.
        assertEquals(3, menu.waterLevel());
        assertEquals(50 / 600F, menu.boilProgress(), 1e-6);
    }

    @Test
    void theMenuSortsShiftClicksAndHoppersReachTheirFacesOnly() {
        // With the fire out nothing can brew while slots are filled here.
        fullPot(Fire.OUT);
        use(ItemStack.EMPTY);
        WitchCauldronMenu menu = (WitchCauldronMenu) player.containerMenu;
        // Menu slots 6 to 8 line up with these inventory slots 9 to 11, as the assertions after
        // the loop show.
        player.getInventory().setItem(9, new ItemStack(Items.WATER_BUCKET));
        player.getInventory().setItem(10, new ItemStack(Items.RESIN_CLUMP, 5));
        player.getInventory().setItem(11, new ItemStack(ModItems.SPIRIT_OF_THE_HARVEST.get(), 2));
        for (int slot = 6; slot < 9; slot++) {
            menu.quickMoveStack(player, slot);
        }
        // Each shift-click lands in its own slot: the bucket in LIQUID_SLOT, all five resin clumps
        // in slot 1, and one of the two spirits in CATALYST_SLOT.
        assertTrue(entity().getItem(WitchCauldronBlockEntity.LIQUID_SLOT).is(Items.WATER_BUCKET));
        assertEquals(5, entity().getItem(1).getCount());
        assertEquals(1, entity().getItem(WitchCauldronBlockEntity.CATALYST_SLOT).getCount());
        // One spirit stays behind because the catalyst slot holds a single item.
        assertEquals(1, player.getInventory().getItem(11).getCount());
        // The catalyst slot takes no second item from a hopper either, nor do ingredients go in from the side.
        assertEquals(1, HopperBlockEntity.addItem(entity(), new ItemStack(ModItems.SPIRIT_OF_THE_HARVEST.get()), Direction.EAST).getCount());
        // An ingredient pushed in from the east side is refused too.
        assertEquals(1, HopperBlockEntity.addItem(entity(), new ItemStack(ModItems.ROTTEN_PUMPKIN.get()), Direction.EAST).getCount());
        // The same ingredient pushed from above is taken whole.
        assertTrue(HopperBlockEntity.addItem(entity(), new ItemStack(ModItems.ROTTEN_PUMPKIN.get()), Direction.UP).isEmpty());
        // From below, water still waiting to pour stays; the result comes out.
        entity().setItem(WitchCauldronBlockEntity.RESULT_SLOT, new ItemStack(ModItems.WICKED_RESIN.get()));
        assertTrue(HopperBlockEntity.removeItem(entity(), Direction.DOWN).is(ModItems.WICKED_RESIN.get()));
        assertTrue(HopperBlockEntity.removeItem(entity(), Direction.DOWN).isEmpty());
    }

    @Test
    void aVanillaCauldronDoesNotBrew() {
        // The vanilla water cauldron gets the heat, a full level and night, everything the witch
        // cauldron needs.
        level.setBlockAndUpdate(POT.below(), Blocks.SOUL_CAMPFIRE.defaultBlockState());
        level.setBlockAndUpdate(POT, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3));
        level.setDayTime(NIGHT);
        drop(Items.RESIN_CLUMP, ModItems.ROTTEN_PUMPKIN.get(), ModItems.GHOSTLY_ESSENCE.get());
        ticks(100);
        assertSame(Blocks.WATER_CAULDRON, pot().getBlock());
        // All three dropped items are still lying around the vanilla cauldron after 100 ticks.
        assertEquals(3, level.getEntitiesOfClass(ItemEntity.class, new AABB(POT).inflate(2)).size());
    }

    @Test
    void theInventoryIsCarriedOverWhenTheBlockSwaps() {
        level.setBlockAndUpdate(POT, ModBlocks.WITCH_CAULDRON.get().defaultBlockState());
        // The entity is kept to show below that the swap replaces it with a new object.
        WitchCauldronBlockEntity before = entity();
        before.setItem(1, new ItemStack(Items.RESIN_CLUMP, 3));
        use(new ItemStack(Items.WATER_BUCKET));
        // Filling swaps the block and with it the block entity instance.
        assertFalse(before == entity());
        // The three resin clumps survive both the fill and the emptying by bucket.
        assertEquals(3, entity().getItem(1).getCount());
        use(new ItemStack(Items.BUCKET));
        assertEquals(3, entity().getItem(1).getCount());
    }

    private BlockState pot() {
        return level.getBlockState(POT);
    }

    /**
     * The cast relies on the pot's block always carrying a WitchCauldronBlockEntity.
     */
    private WitchCauldronBlockEntity entity() {
        return (WitchCauldronBlockEntity) level.getBlockEntity(POT);
    }

    /**
     * Sets the water block directly at level 3 with the given fire, without any filling step.
     */
    private void fullPot(Fire fire) {
        level.setBlockAndUpdate(POT, ModBlocks.WATER_WITCH_CAULDRON.get().defaultBlockState()
                .setValue(LayeredCauldronBlock.LEVEL, 3).setValue(WitchCauldronBlock.FIRE, fire));
    }

    private void fill(Item... ingredients) {
        for (int i = 0; i < ingredients.length; i++) {
            entity().setItem(WitchCauldronBlockEntity.FIRST_INGREDIENT_SLOT + i, new ItemStack(ingredients[i]));
        }
    }

    /**
     * Each item spawns 0.6 above the floor centre of the pot with no motion, so it falls straight
     * in.
     */
    private void drop(Item... items) {
        Vec3 into = Vec3.atBottomCenterOf(POT).add(0, 0.6, 0);
        for (Item item : items) {
            ItemEntity entity = new ItemEntity(level, into.x, into.y, into.z, new ItemStack(item));
            entity.setDeltaMovement(Vec3.ZERO);
            level.addFreshEntity(entity);
        }
    }

    /** The player's right click on the pot with the stack; returns what is left in the hand. */
    private ItemStack use(ItemStack stack) {
        // The stack is put in the main hand first, since the interaction acts on what the player
        // holds.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The hit is on the pot's top face at its centre.
        player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(POT), Direction.UP, POT, false));
        // Counts and damage are changed on this object, but an item the interaction replaces, such
        // as a bucket turned into another bucket, shows up only in player.getMainHandItem().
        return stack;
    }

    private static ItemStack waterBottle() {
        ItemStack bottle = new ItemStack(Items.POTION);
        bottle.set(DataComponents.POTION_CONTENTS, new PotionContents(Potions.WATER));
        return bottle;
    }

    /**
     * Only the block is compared from expected; a fill of zero or less skips the level check.
     */
    private void assertPot(BlockState expected, int fill, Fire fire) {
        assertSame(expected.getBlock(), pot().getBlock());
        if (fill > 0) {
            assertEquals(fill, pot().getValue(LayeredCauldronBlock.LEVEL));
        }
        assertEquals(fire, pot().getValue(WitchCauldronBlock.FIRE));
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            level.tick();
        }
    }

    private void tickUntil(BooleanSupplier done) {
        // Stops at 100000 ticks or as soon as done holds; the assertion after the loop fails the
        // test if it never did.
        for (int i = 0; i < 100000 && !done.getAsBoolean(); i++) {
            level.tick();
        }
        assertTrue(done.getAsBoolean());
    }
}
