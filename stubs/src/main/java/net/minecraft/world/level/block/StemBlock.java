// Stand-in of the game's StemBlock: only the members the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import java.util.function.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;

public class StemBlock extends Block {
    public static final int MAX_AGE = 7;
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    private static final Direction[] SIDES = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    private final Supplier<Block> fruit;
    private final Supplier<Block> attachedStem;

    public StemBlock(Supplier<Block> fruit, Supplier<Block> attachedStem, Properties properties) {
        super(properties);
        this.fruit = fruit;
        this.attachedStem = attachedStem;
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE); }
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // This is a fixed one-in-five chance with no light check, unlike the game, which needs
        // light and scales the odds by nearby farmland.
        if (random.nextInt(5) != 0) { return; }
        int age = state.getValue(AGE);
        if (age < MAX_AGE) {
            level.setBlock(pos, state.setValue(AGE, age + 1), UPDATE_CLIENTS);
        } else {
            Direction side = SIDES[random.nextInt(SIDES.length)];
            BlockPos spot = pos.relative(side);
            BlockState ground = level.getBlockState(spot.below());
            if (level.getBlockState(spot).isAir()
                    && (ground.getBlock() instanceof FarmlandBlock || ground.is(Blocks.DIRT) || ground.is(Blocks.GRASS_BLOCK))) {
                level.setBlockAndUpdate(spot, fruit.get().defaultBlockState());
                level.setBlockAndUpdate(pos, attachedStem.get().defaultBlockState().setValue(HorizontalDirectionalBlock.FACING, side));
            }
        }
        BlockState after = level.getBlockState(pos);
        if (after != state) { level.cropGrown(pos, state, after); }
    }

    protected boolean isRandomlyTicking(BlockState state) { return true; }
}
