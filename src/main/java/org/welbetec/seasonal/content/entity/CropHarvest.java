package org.welbetec.seasonal.content.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.DirectionalPlaceContext;
import net.minecraft.world.level.block.AttachedStemBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModTags;
import org.welbetec.seasonal.platform.Services;

/**
 * Block-level helpers for a scarecrow's field work: whether a block has grown,
 * where a stem's fruit lies, and how crops are harvested and planted.
 */
final class CropHarvest {
    /**
     * The names of integer properties taken as a block's growth stage, for blocks
     * that are not vanilla crop blocks.
     */
    private static final Set<String> GROWTH_NAMES = Set.of("age", "stage", "growth");

    private CropHarvest() {
    }

    /** Whether a block is grown enough to take. Crop blocks answer for themselves; tagged blocks fall back to a named growth property. */
    static boolean isRipe(BlockState state, ServerLevel level, BlockPos pos) {
        if (state.getBlock() instanceof CropBlock crop) {
            // Vanilla crops need no tag and are judged only by their own max age.
            return crop.isMaxAge(state);
        }

        // Other blocks must be tagged as harvestable or pickable and must have a named growth
        // property at its top value. A block without one is never ripe.
        return (state.is(ModTags.SCARECROW_HARVESTS) || isPicked(state)) && isMaxAge(state);
    }

    /**
     * Whether this is the fruit of a stem — pumpkins and melons stand beside the stem
     * they hang from, and come off whole rather than aged.
     * @param level the level to look in
     * @param pos the block to examine
     */
    static boolean isFruit(ServerLevel level, BlockPos pos) {
        for (Direction side : Direction.Plane.HORIZONTAL) {
            BlockPos stem = pos.relative(side);

            // Neighbours in unloaded chunks are skipped rather than read.
            if (!level.hasChunkAt(stem)) {
                continue;
            }

            BlockState state = level.getBlockState(stem);

            // The stem has to face back at this block. A stem lying north of the fruit faces
            // south.
            if (state.getBlock() instanceof AttachedStemBlock && state.getValue(AttachedStemBlock.FACING) == side.getOpposite()) {
                return true;
            }
        }

        return false;
    }

    /** The fruit an attached stem is carrying, if this block is a stem at all. */
    static @Nullable BlockPos fruitOf(BlockState state, BlockPos pos) {
        if (!(state.getBlock() instanceof AttachedStemBlock)) {
            return null;
        }

        // This is the inverse of the check in isFruit: the fruit lies one block along the stem's
        // facing.
        return pos.relative(state.getValue(AttachedStemBlock.FACING));
    }

    /** Blocks that are picked in place — reset to their first growth stage rather than broken. */
    static boolean isPicked(BlockState state) {
        return state.is(ModTags.SCARECROW_PICKS);
    }

    private static boolean isMaxAge(BlockState state) {
        IntegerProperty age = growthOf(state);

        if (age == null) {
            return false;
        }

        // The top value is taken from the property's own range. Using >= still counts a value
        // above it as grown, and orElse(0) covers an empty range.
        return state.getValue(age) >= age.getPossibleValues().stream().max(Integer::compare).orElse(0);
    }

    private static @Nullable IntegerProperty growthOf(BlockState state) {
        for (Property<?> property : state.getProperties()) {
            // The first matching property wins, in whatever order the state lists them.
            if (property instanceof IntegerProperty integer && GROWTH_NAMES.contains(integer.getName())) {
                return integer;
            }
        }

        return null;
    }

    /** Harvests a block: fruit is broken, picked blocks are reset to their first stage, anything else is broken and owed a replant. */
    static boolean harvest(ServerLevel level, ScarecrowEntity scarecrow, BlockPos pos) {
        // This is checked before anything is read or changed. A refusal returns false so the
        // caller can set the work aside.
        if (!Services.PLATFORM.mayChangeBlock(level, pos, scarecrow)) {
            return false;
        }

        BlockState state = level.getBlockState(pos);
        BlockEntity blockEntity = level.getBlockEntity(pos);
        // This is null for picked blocks that lack a growth property, so those are broken and owed
        // a replant like ordinary crops.
        IntegerProperty growth = isPicked(state) ? growthOf(state) : null;

        // Fruit is checked first, so a tagged fruit is still broken whole and owes no replant,
        // since its stem stays.
        if (isFruit(level, pos)) {
            level.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, pos, Block.getId(state));
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        } else if (growth != null) {
            level.setBlock(pos, state.setValue(growth, 0), Block.UPDATE_ALL);
            level.playSound(null, pos, state.getSoundType().getHitSound(), SoundSource.BLOCKS, 0.8F, 0.9F);
        } else {
            level.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, pos, Block.getId(state));
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            scarecrow.oweReplant(state.getBlock());
        }

        // The drops come from the state and block entity captured before the block changed. A
        // picked block therefore drops as the grown state it was.
        Block.dropResources(state, level, pos, blockEntity, scarecrow, ItemStack.EMPTY);
        return true;
    }

    /** Which crop a seed plants — the block its item places, if that block is a crop or tagged as harvestable. */
    static @Nullable Block seedCrop(ItemStack stack) {
        if (!(stack.getItem() instanceof BlockItem item)) {
            return null;
        }

        Block block = item.getBlock();
        BlockState planted = block.defaultBlockState();

        // A block item that places neither a crop block nor a tagged block is not a seed.
        return block instanceof CropBlock || planted.is(ModTags.SCARECROW_HARVESTS) ? block : null;
    }

    /** Whether a crop can go in this cell right now: the cell is empty and the crop would survive there. */
    static boolean canPlant(ServerLevel level, BlockPos pos, Block crop) {
        return level.getBlockState(pos).isAir() && crop.defaultBlockState().canSurvive(level, pos);
    }

    /** Puts a seed down through its own block item's placement. */
    static boolean plant(ServerLevel level, ScarecrowEntity scarecrow, BlockPos pos, ItemStack seed) {
        if (!(seed.getItem() instanceof BlockItem item)) {
            return false;
        }

        if (!Services.PLATFORM.mayChangeBlock(level, pos, scarecrow)) {
            return false;
        }

        // The seed is placed into the cell as if against the block below, so the item's own
        // placement rules and survival checks apply.
        return item.place(new DirectionalPlaceContext(level, pos, Direction.DOWN, seed, Direction.UP)).consumesAction();
    }
}
