// Stand-in of the game's SweetBerryBushBlock: only the members the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;
import org.jspecify.annotations.*;

public class SweetBerryBushBlock extends Block {
    public static final int MAX_AGE = 3;
    public static final IntegerProperty AGE = BlockStateProperties.AGE_3;

    public SweetBerryBushBlock(Properties properties) { super(properties); }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE); }
    protected boolean isRandomlyTicking(BlockState state) { return state.getValue(AGE) < MAX_AGE; }
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = state.getValue(AGE);
        // Light is not checked here, unlike the game, which also needs a brightness of at least
        // nine above the bush.
        if (age < MAX_AGE && random.nextInt(5) == 0) {
            BlockState grown = state.setValue(AGE, age + 1);
            level.setBlock(pos, grown, UPDATE_CLIENTS);
            level.cropGrown(pos, state, grown);
        }
    }

    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        // This is narrower than the game's soil rule, which takes any block in its dirt tag or
        // farmland.
        return below.is(Blocks.GRASS_BLOCK) || below.is(Blocks.DIRT) || below.is(Blocks.COARSE_DIRT)
                || below.getBlock() instanceof FarmlandBlock;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        int age = state.getValue(AGE);
        if (age <= 1) { return InteractionResult.PASS; }
        if (!level.isClientSide()) {
            int count = 1 + level.getRandom().nextInt(2) + (age == MAX_AGE ? 1 : 0);
            // No picking sound plays here, unlike the game.
            popResource(level, pos, new ItemStack(asItem(), count));
            level.setBlock(pos, state.setValue(AGE, 1), UPDATE_CLIENTS);
        }
        return InteractionResult.SUCCESS;
    }

    protected List<ItemStack> getDrops(BlockState state, @Nullable BlockEntity blockEntity) {
        int age = state.getValue(AGE);
        return age <= 1 ? List.of() : List.of(new ItemStack(asItem(), age == MAX_AGE ? 3 : 2));
    }
}
