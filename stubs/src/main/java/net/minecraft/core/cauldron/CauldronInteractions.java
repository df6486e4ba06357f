// Stand-in of the game's CauldronInteractions: only the members the mod calls.
package net.minecraft.core.cauldron;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.gameevent.*;

public final class CauldronInteractions {
    public static final CauldronInteraction.Dispatcher EMPTY = new CauldronInteraction.Dispatcher("empty", map -> {
        map.put(Items.WATER_BUCKET, (state, level, pos, player, hand, stack) ->
                fill(level, pos, player, hand, stack, water(3), new ItemStack(Items.BUCKET), SoundEvents.BUCKET_EMPTY));
        map.put(Items.POTION, (state, level, pos, player, hand, stack) -> isWater(stack)
                ? fill(level, pos, player, hand, stack, water(1), new ItemStack(Items.GLASS_BOTTLE), SoundEvents.BOTTLE_EMPTY)
                : InteractionResult.TRY_WITH_EMPTY_HAND);
    });

    public static final CauldronInteraction.Dispatcher WATER = new CauldronInteraction.Dispatcher("water", map -> {
        map.put(Items.WATER_BUCKET, (state, level, pos, player, hand, stack) ->
                fill(level, pos, player, hand, stack, state.setValue(LayeredCauldronBlock.LEVEL, 3),
                        new ItemStack(Items.BUCKET), SoundEvents.BUCKET_EMPTY));
        map.put(Items.POTION, (state, level, pos, player, hand, stack) -> {
            int fill = state.getValue(LayeredCauldronBlock.LEVEL);
            if (!isWater(stack) || fill >= LayeredCauldronBlock.MAX_FILL_LEVEL) {
                return InteractionResult.TRY_WITH_EMPTY_HAND;
            }
            return fill(level, pos, player, hand, stack, state.setValue(LayeredCauldronBlock.LEVEL, fill + 1),
                    new ItemStack(Items.GLASS_BOTTLE), SoundEvents.BOTTLE_EMPTY);
        });
        // No sound plays and the event sent is FLUID_PLACE, while the game plays a bucket-fill
        // sound and sends a fluid pickup event.
        map.put(Items.BUCKET, (state, level, pos, player, hand, stack) ->
                state.getValue(LayeredCauldronBlock.LEVEL) < LayeredCauldronBlock.MAX_FILL_LEVEL
                        ? InteractionResult.TRY_WITH_EMPTY_HAND
                        : fill(level, pos, player, hand, stack, Blocks.CAULDRON.defaultBlockState(),
                        new ItemStack(Items.WATER_BUCKET), null));
    });

    private static BlockState water(int fill) {
        return Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, fill);
    }

    private static boolean isWater(ItemStack stack) {
        PotionContents potion = stack.get(DataComponents.POTION_CONTENTS);
        return potion != null && potion.is(Potions.WATER);
    }

    static InteractionResult fill(Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack,
                                  BlockState next, ItemStack result, SoundEvent sound) {
        if (!level.isClientSide()) {
            // No statistics are awarded here, and a result that does not replace the held stack
            // drops at the player instead of first going into the inventory as in the game.
            stack.consume(1, player);
            if (stack.isEmpty()) {
                player.setItemInHand(hand, result);
            } else {
                Block.popResource(level, player.blockPosition(), result);
            }
            level.setBlockAndUpdate(pos, next);
            if (sound != null) level.playSound(null, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
            level.gameEvent(null, GameEvent.FLUID_PLACE, pos);
        }
        return InteractionResult.SUCCESS;
    }
}
