// Stand-in of the game's ComposterBlock: only the members the mod calls.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class ComposterBlock extends Block {
    public static final Map<Item, Float> COMPOSTABLES = new HashMap<>();
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_COMPOSTER;

    public ComposterBlock(Properties properties) { super(properties); }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(LEVEL); }

    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hit) {
        Float chance = COMPOSTABLES.get(stack.getItem());
        int filled = state.getValue(LEVEL);
        if (chance == null || filled >= 7) return InteractionResult.TRY_WITH_EMPTY_HAND;
        // An empty composter also rolls the chance here, while the game always raises level 0 for
        // any item with a positive chance.
        if (level.getRandom().nextFloat() < chance) level.setBlockAndUpdate(pos, state.setValue(LEVEL, filled + 1));
        stack.consume(1, player);
        return InteractionResult.SUCCESS;
    }
}
