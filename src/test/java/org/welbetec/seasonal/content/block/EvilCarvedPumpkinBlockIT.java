/*
 * Tests the altar that summons the harvest lich. completeAltar builds a wicked resin block on
 * stone with a gold block above it, flanked west and east by rotten pumpkins, then has a player
 * click the top of the gold block with the evil carved pumpkin so it lands on top, and returns the
 * liches nearby. Time of day is set before completeAltar because the summoning happens when the
 * pumpkin is placed: at night one lich appears at the resin block's spot and all five altar blocks
 * turn to air, while by day nothing appears and the column stays.
 */
package org.welbetec.seasonal.content.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.TestGame;
import org.welbetec.seasonal.content.ModBlocks;
import org.welbetec.seasonal.content.ModItems;
import org.welbetec.seasonal.content.entity.HarvestLich;

/** Job 18: the altar, completed by a player's gourd. */
class EvilCarvedPumpkinBlockIT {
    /**
     * At y 1, so the stone goes at y 0 and the pumpkin ends up at y 3.
     */
    private static final BlockPos BASE = new BlockPos(0, 1, 0);

    /** Builds the cross on stone and has a player set the gourd on the gold block; returns the lichs about. */
    private static List<HarvestLich> completeAltar(ServerLevel level) {
        level.setBlockAndUpdate(BASE.below(), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(BASE, ModBlocks.WICKED_RESIN_BLOCK.get().defaultBlockState());
        level.setBlockAndUpdate(BASE.above(), Blocks.GOLD_BLOCK.defaultBlockState());
        level.setBlockAndUpdate(BASE.above().west(), ModBlocks.ROTTEN_PUMPKIN.get().defaultBlockState());
        level.setBlockAndUpdate(BASE.above().east(), ModBlocks.ROTTEN_PUMPKIN.get().defaultBlockState());
        ServerPlayer player = new ServerPlayer(level);
        // Stands four blocks south of the column, clear of the blocks being placed.
        player.setPos(0.5, 1, 4.5);
        ItemStack gourd = new ItemStack(ModItems.EVIL_CARVED_PUMPKIN.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, gourd);
        // The hit names the gold block and its top face, so the pumpkin is placed one block above
        // it, at BASE.above(2).
        player.gameMode.useItemOn(player, level, gourd, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(BASE.above(2)), Direction.UP, BASE.above(), false));
        // Searches a box reaching 8 blocks out from BASE on every side.
        return level.getEntitiesOfClass(HarvestLich.class, new AABB(BASE).inflate(8));
    }

    @Test
    void theCrossAtNightSummonsTheLichAndIsUsedUp() {
        ServerLevel level = TestGame.level();
        level.setDayTime(18000);
        List<HarvestLich> lichs = completeAltar(level);
        assertEquals(1, lichs.size());
        // The bottom centre of BASE, (0.5, 1, 0.5), where the resin block stood.
        assertEquals(Vec3.atBottomCenterOf(BASE), lichs.get(0).position());
        // The resin, the gold, both rotten pumpkins and the placed pumpkin.
        for (BlockPos spent : List.of(BASE, BASE.above(), BASE.above().west(), BASE.above().east(), BASE.above(2))) {
            assertTrue(level.getBlockState(spent).isAir(), spent.toString());
        }
    }

    @Test
    void byDayTheAltarRefusesAndStaysWhole() {
        ServerLevel level = TestGame.level();
        level.setDayTime(6000);
        assertTrue(completeAltar(level).isEmpty());
        // The pumpkin was still placed by day; only the summoning was refused.
        assertTrue(level.getBlockState(BASE.above(2)).is(ModBlocks.EVIL_CARVED_PUMPKIN.get()));
        assertTrue(level.getBlockState(BASE.above()).is(Blocks.GOLD_BLOCK));
        assertTrue(level.getBlockState(BASE).is(ModBlocks.WICKED_RESIN_BLOCK.get()));
    }
}
