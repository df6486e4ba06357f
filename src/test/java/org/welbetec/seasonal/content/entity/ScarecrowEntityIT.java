/*
 * Builds a small farm in the test level and checks a scarecrow farmhand by ticking the level or by
 * calling its interaction and menu methods directly. Each test starts with field(), which lays out
 * 21 ripe wheat, a ripe berry bush and a chest. farmhand() and player() then add entities at fixed
 * points beside that field. The counting helpers read back ripe wheat, chest contents and bush age
 * to show what the farmhand did. TestGame.start runs once before any test asks for a level.
 */
package org.welbetec.seasonal.content.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.TestGame;
import org.welbetec.seasonal.content.ModEntityTypes;
import org.welbetec.seasonal.content.inventory.ScarecrowMenu;

/** Jobs 8 to 10: the farmhand, its satchel and its chest, under the running loader. */
class ScarecrowEntityIT {

    /**
     * Both stand one above the y 0 layer that field() rewrites. The chest at z 2 is three rows
     * north of the field's edge at z 5, in line with its east column x 7. The bush is one block
     * west of the field's middle row z 6.
     */
    static final BlockPos CHEST = new BlockPos(7, 1, 2), BUSH = new BlockPos(0, 1, 6);

    @BeforeAll
    static void start() {
        TestGame.start(false);
    }

    /** Grass around a 7 by 3 field of ripe wheat on wet farmland, a ripe berry bush and a chest. */
    static ServerLevel field() {
        ServerLevel level = TestGame.level();
        // Rewrites every block of the 25 by 25 square from -12 to 12 on layer y 0. Above that
        // layer, only the wheat, bush and chest spots are set, and any other block there is left
        // as it was.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-12, 0, -12), new BlockPos(12, 0, 12))) {
            // x 1 to 7 and z 5 to 7 are inclusive, giving 7 times 3 = 21 cells, the 21 that ripe()
            // and the farmland count expect.
            boolean crop = pos.getX() >= 1 && pos.getX() <= 7 && pos.getZ() >= 5 && pos.getZ() <= 7;
            // Moisture 7 makes the farmland wet. Flag 3 both updates neighbours and sends the
            // change to clients.
            level.setBlock(pos, crop ? Blocks.FARMLAND.defaultBlockState().setValue(FarmlandBlock.MOISTURE, 7)
                    : Blocks.GRASS_BLOCK.defaultBlockState(), 3);
            if (crop) {
                // Age 7 is the value ripe() counts, so a fresh field reports 21.
                level.setBlock(pos.above(), Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7), 3);
            }
        }
        // The bush starts at age 3, and the first test treats an age below 2 as picked.
        level.setBlock(BUSH, Blocks.SWEET_BERRY_BUSH.defaultBlockState().setValue(SweetBerryBushBlock.AGE, 3), 3);
        level.setBlock(CHEST, Blocks.CHEST.defaultBlockState(), 3);
        return level;
    }

    static ScarecrowEntity farmhand(ServerLevel level, boolean linked) {
        ScarecrowEntity scarecrow = ModEntityTypes.SCARECROW.get().create(level, null);
        // Puts the scarecrow between the chest row and the field, at the centre of block 4, 1, 3.
        scarecrow.setPos(4.5, 1.0, 3.5);
        level.addFreshEntity(scarecrow);
        // Only a linked farmhand gets a chest, held as a GlobalPos in this level's dimension. The
        // idle run in the first test depends on leaving it unset.
        if (linked) {
            scarecrow.setChest(GlobalPos.of(level.dimension(), CHEST));
        }
        return scarecrow;
    }

    static ServerPlayer player(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level);
        // Places the player two blocks north of where farmhand() puts the scarecrow.
        player.setPos(4.5, 1.0, 1.5);
        level.addFreshEntity(player);
        return player;
    }

    static long ripe(ServerLevel level) {
        // Counts every wheat state at age 7 among all the blocks level.blocks() returns, so a
        // harvested or replanted cell lowers the count from 21.
        return level.blocks().values().stream().filter(s -> s.is(Blocks.WHEAT) && s.getValue(CropBlock.AGE) == 7).count();
    }

    static int inChest(ServerLevel level, Item item) {
        // The cast relies on field() having placed the chest. The loop adds up the stack sizes of
        // the slots holding the item, so stacks of 3 and 5 wheat give 8.
        Container chest = (Container) level.getBlockEntity(CHEST);
        int count = 0;
        for (int slot = 0; slot < chest.getContainerSize(); slot++) {
            count += chest.getItem(slot).is(item) ? chest.getItem(slot).getCount() : 0;
        }
        return count;
    }

    static int bush(ServerLevel level) {
        return level.getBlockState(BUSH).getValue(SweetBerryBushBlock.AGE);
    }

    static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    static void rightClick(ServerPlayer player, BlockPos pos) {
        // Aims at the centre of pos on its top face and uses whatever the main hand holds; the
        // false marks the hit as not inside the block.
        player.gameMode.useItemOn(player, player.serverLevel(), player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    @Test
    void aFarmhandLinkedToAChestHarvestsPicksDeliversAndReplantsAndWithoutOneStaysIdle() {
        // Control run without a chest: after 400 ticks all 21 wheat are still ripe and the bush is
        // still at age 3.
        ServerLevel idle = field();
        farmhand(idle, false);
        tick(idle, 400);
        assertEquals(21, ripe(idle));
        assertEquals(3, bush(idle));

        ServerLevel level = field();
        farmhand(level, true);
        // Stops at the first tick where some wheat is in the chest and the bush is below age 2, or
        // after 4000 ticks, whichever comes first.
        for (int i = 0; i < 4000 && (inChest(level, Items.WHEAT) == 0 || bush(level) >= 2); i++) {
            level.tick();
        }
        assertTrue(inChest(level, Items.WHEAT) > 0);
        // The block is checked to still be a berry bush before bush() reads its age.
        assertTrue(level.getBlockState(BUSH).is(Blocks.SWEET_BERRY_BUSH) && bush(level) < 2);
        assertTrue(ripe(level) < 21);
        // All 21 farmland cells are still there, and at least one wheat below age 7 shows that a
        // cell was replanted.
        assertEquals(21, level.blocks().values().stream().filter(s -> s.is(Blocks.FARMLAND)).count());
        assertTrue(level.blocks().values().stream().anyMatch(s -> s.is(Blocks.WHEAT) && s.getValue(CropBlock.AGE) < 7));
    }

    @Test
    void theSatchelOpensTakesNothingInAndFeedsAHurtScarecrow() {
        ServerLevel level = field();
        ScarecrowEntity scarecrow = farmhand(level, false);
        ServerPlayer player = player(level);
        scarecrow.satchel().setItem(0, new ItemStack(Items.WHEAT_SEEDS, 5));
        // The cast on the next line depends on this interaction having opened a ScarecrowMenu for
        // the player.
        scarecrow.interact(player, InteractionHand.MAIN_HAND);
        ScarecrowMenu menu = (ScarecrowMenu) player.containerMenu;
        // A pumpkin carried onto satchel slot 1 must be refused, and a shift-click on slot 0 must
        // move the five seeds out. The satchel ends empty and the player holds 5 seeds.
        menu.setCarried(new ItemStack(Items.PUMPKIN));
        menu.clicked(1, 0, ClickType.PICKUP, player);
        menu.clicked(0, 0, ClickType.QUICK_MOVE, player);
        assertTrue(scarecrow.satchel().isEmpty());
        assertEquals(5, player.getInventory().countItem(Items.WHEAT_SEEDS));

        // A pumpkin heals more than wheat, by hand; the satchel feeds it too.
        scarecrow.setHealth(50.0F);
        // Health goes from 50 to 56 over one pumpkin and one wheat from the hand. Satchel wheat
        // later adds 2, reaching 58, so if hand wheat also heals 2, the pumpkin accounts for 4.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.PUMPKIN, 2));
        scarecrow.interact(player, InteractionHand.MAIN_HAND);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WHEAT));
        scarecrow.interact(player, InteractionHand.MAIN_HAND);
        assertEquals(56.0F, scarecrow.getHealth());
        assertTrue(player.getMainHandItem().isEmpty());
        // Wheat placed in satchel slot 3 must be eaten within one tick, leaving the satchel empty.
        scarecrow.satchel().setItem(3, new ItemStack(Items.WHEAT));
        tick(level, 1);
        assertEquals(58.0F, scarecrow.getHealth());
        assertTrue(scarecrow.satchel().isEmpty());
    }

    @Test
    void theMenuButtonArmsLinkingAndTheNextRightClickedBlockBecomesTheChestIfItTakesItems() {
        ServerLevel level = field();
        ScarecrowEntity scarecrow = farmhand(level, false);
        ServerPlayer player = player(level);
        // The first pass clicks the grass under the chest and is refused; the second clicks the
        // chest itself. Each pass reopens the menu and presses the button, after which the player
        // must have no open menu.
        for (BlockPos clicked : List.of(CHEST.below(), CHEST)) {
            scarecrow.interact(player, InteractionHand.MAIN_HAND);
            player.containerMenu.clickMenuButton(player, ScarecrowMenu.CHOOSE_CHEST_BUTTON);
            assertNull(player.containerMenu);
            rightClick(player, clicked);
        }
        assertEquals(GlobalPos.of(level.dimension(), CHEST), scarecrow.getChest());
        assertNull(player.containerMenu);
        // The messages arrive in order: a prompt for each button press, the refusal of the grass
        // block, then the link reported with the chest's coordinates 7, 1, 2.
        assertEquals(List.of("Right-click the chest this scarecrow should fill", "That block cannot hold items",
                "Right-click the chest this scarecrow should fill", "Scarecrow linked to the chest at 7, 1, 2"),
                player.getReceivedMessages().stream().map(message -> message.getString()).toList());
    }

    @Test
    void workClaimedByAnotherScarecrowIsLeftToIt() {
        ServerLevel level = field();
        BlockPos claimed = new BlockPos(4, 1, 5);
        // Turns the whole wheat layer y 1 of the field to air except the claimed cell, so that
        // cell is the only work left.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(1, 1, 5), new BlockPos(7, 1, 7))) {
            if (!pos.equals(claimed)) {
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
            }
        }
        farmhand(level, true);
        ScarecrowEntity other = farmhand(level, true);
        // With no AI the second scarecrow cannot harvest, so only its claim keeps the first one
        // off the last wheat. Passing null later releases the claim, and the wheat is then
        // harvested.
        other.setNoAi(true);
        other.claimWork(claimed);
        tick(level, 300);
        assertEquals(1, ripe(level));
        other.claimWork(null);
        tick(level, 300);
        assertEquals(0, ripe(level));
    }

    @Test
    void theChestOwedReplantsUpToSixteenAndTheSatchelAreSavedAndLoaded() {
        ServerLevel level = field();
        ScarecrowEntity scarecrow = farmhand(level, true);
        for (int i = 0; i < 16; i++) {
            // Sixteen wheat replants go first. The seventeenth entry, a pumpkin stem, must not
            // come back after loading, while the wheat does.
            scarecrow.oweReplant(Blocks.WHEAT);
        }
        scarecrow.oweReplant(Blocks.PUMPKIN_STEM);
        scarecrow.satchel().setItem(2, new ItemStack(Items.WHEAT_SEEDS, 7));
        ValueOutput saved = new ValueOutput();
        // The saved tag is loaded into a freshly created scarecrow, so the chest, replants and
        // satchel can only come from the save.
        scarecrow.saveWithoutId(saved);

        ScarecrowEntity loaded = ModEntityTypes.SCARECROW.get().create(level, null);
        loaded.load(new ValueInput(saved.tag()));
        assertEquals(GlobalPos.of(level.dimension(), CHEST), loaded.getChest());
        assertTrue(loaded.owes(Blocks.WHEAT));
        assertFalse(loaded.owes(Blocks.PUMPKIN_STEM));
        assertEquals(7, loaded.seedsFor(Blocks.WHEAT));
        // The argument is a squared distance. The loaded farmhand must not be removed even that
        // far from any player.
        assertFalse(loaded.removeWhenFarAway(1000.0));
    }
}
