/*
 * Drives the pumpkin cake, the pumpkin soup and the composter through a real server player's
 * clicks and item use. Before each test, join takes the test level, adds a fresh player to it and
 * lays stone under POS, so each test starts from the same footing with its own player. use puts a
 * new stack of the given item in the main hand and clicks the top of the block at POS, which is
 * how the cake is eaten and the composter filled; the soup instead goes through useItem and level
 * ticks.
 */
package org.welbetec.seasonal.content;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.TestGame;
import org.welbetec.seasonal.content.block.PumpkinCakeBlock;

/** Job 31: the pumpkin cake, the pumpkin soup and the composter. */
class PumpkinFoodIT {
    /**
     * At y 1, resting on the stone join puts at y 0.
     */
    private static final BlockPos POS = new BlockPos(0, 1, 0);
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void join() {
        level = TestGame.level();
        player = new ServerPlayer(level);
        // Added to the level so level ticks advance the player's eating.
        level.addFreshEntity(player);
        level.setBlockAndUpdate(POS.below(), Blocks.STONE.defaultBlockState());
    }

    private void use(Item item) {
        // The same stack is held and passed to useItemOn, so whatever the click consumes shows up
        // in the main hand afterwards.
        ItemStack stack = new ItemStack(item);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The hit names POS itself with its top face, so the click acts on the block at POS rather
        // than placing beside it.
        player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(POS), Direction.UP, POS, false));
    }

    @Test
    void thePumpkinCakeIsEatenSliceBySliceWhileHungry() {
        level.setBlockAndUpdate(POS, ModBlocks.PUMPKIN_CAKE.get().defaultBlockState());
        // Before hunger is set the click takes no bite, and BITES stays 0: the cake is eaten only
        // while the player can eat.
        use(Items.AIR);
        assertEquals(0, level.getBlockState(POS).getValue(PumpkinCakeBlock.BITES));
        // Starting from 0, the food gained by every slice can be read straight off the food level
        // at the end.
        player.getFoodData().setFoodLevel(0);
        for (int bites = 1; bites <= 6; bites++) {
            use(Items.AIR);
            assertEquals(bites, level.getBlockState(POS).getValue(PumpkinCakeBlock.BITES));
        }
        // The seventh slice, after BITES reached 6, removes the cake entirely.
        use(Items.AIR);
        assertTrue(level.getBlockState(POS).isAir());
        // Seven slices from 0 reach 14, which is two food points a slice.
        assertEquals(14, player.getFoodData().getFoodLevel());
    }

    @Test
    void theSoupFeedsAndGivesBackItsBowl() {
        // Starting at 10, the soup's gain of 8 lands at 18, below the cap of 20, so none of it is
        // cut off.
        player.getFoodData().setFoodLevel(10);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.PUMPKIN_SOUP.get()));
        player.gameMode.useItem(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
        // Eating is a timed use; 32 level ticks let it finish, after which the bowl is handed
        // back.
        for (int i = 0; i < 32; i++) {
            level.tick();
        }
        assertTrue(player.getMainHandItem().is(Items.BOWL));
        assertEquals(18, player.getFoodData().getFoodLevel());
        // Compared with a small tolerance because saturation is a float.
        assertEquals(14.6F, player.getFoodData().getSaturationLevel(), 1.0E-4);
    }

    @Test
    void theComposterTakesTheModsItemsAtTheirChances() {
        level.setBlockAndUpdate(POS, Blocks.COMPOSTER.defaultBlockState());
        // Every cake click must raise the level, so seven clicks take the composter from 0 to 7.
        for (int i = 0; i < 7; i++) {
            use(ModItems.PUMPKIN_CAKE.get());
        }
        assertEquals(7, level.getBlockState(POS).getValue(ComposterBlock.LEVEL));
        int raised = 0;
        for (int i = 0; i < 200; i++) {
            // Resetting to level 0 before each click means a click raises it to 1 or leaves it at
            // 0, so the sum of levels counts successes.
            level.setBlockAndUpdate(POS, Blocks.COMPOSTER.defaultBlockState());
            // Alternates the two items, 100 clicks each.
            use(i % 2 == 0 ? ModItems.ROTTEN_PUMPKIN.get() : ModItems.EVIL_CARVED_PUMPKIN.get());
            // The item is used up whether or not the level rises.
            assertTrue(player.getMainHandItem().isEmpty());
            raised += level.getBlockState(POS).getValue(ComposterBlock.LEVEL);
        }
        // 0.65 of 200 is 130; these bounds are four and a half deviations off.
        assertTrue(raised > 100 && raised < 160, raised + " of 200");
    }
}
