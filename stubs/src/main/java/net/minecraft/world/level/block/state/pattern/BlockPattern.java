// Stand-in of the game's BlockPattern: only the members the mod calls.
package net.minecraft.world.level.block.state.pattern;

import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.world.level.LevelReader;
import org.jspecify.annotations.Nullable;

/** A 3D pattern of block predicates, found standing upright facing any horizontal way. */
public class BlockPattern {
    private static final Direction[] HORIZONTAL = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    private final Predicate<BlockInWorld>[][][] pattern;
    private final int depth;
    private final int height;
    private final int width;

    public BlockPattern(Predicate<BlockInWorld>[][][] pattern) {
        this.pattern = pattern;
        this.depth = pattern.length;
        this.height = pattern[0].length;
        this.width = pattern[0][0].length;
    }

    /** A match that includes the given position, or null. */
    public @Nullable BlockPatternMatch find(LevelReader level, BlockPos pos) {
        int reach = Math.max(Math.max(width, height), depth) - 1;
        for (BlockPos corner : BlockPos.betweenClosed(pos.offset(-reach, -reach, -reach), pos.offset(reach, reach, reach))) {
            for (Direction right : HORIZONTAL) {
                BlockPatternMatch match = matches(level, corner.immutable(), right);
                if (match != null) { return match; }
            }
        }
        return null;
    }

    private @Nullable BlockPatternMatch matches(LevelReader level, BlockPos frontTopLeft, Direction right) {
        BlockPatternMatch match = new BlockPatternMatch(level, frontTopLeft, right);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                for (int z = 0; z < depth; z++) {
                    if (!pattern[z][y][x].test(match.getBlock(x, y, z))) { return null; }
                }
            }
        }
        return match;
    }

    /** Where the pattern stands: columns run along {@code right}, rows downwards, layers along right's clockwise turn. */
    public record BlockPatternMatch(LevelReader level, BlockPos frontTopLeft, Direction right) {
        /** Column x from the left, row y from the top, layer z from the front. */
        public BlockInWorld getBlock(int x, int y, int z) {
            BlockPos pos = frontTopLeft.relative(right, x).relative(Direction.DOWN, y).relative(right.getClockWise(), z);
            return new BlockInWorld(level, pos, false);
        }
    }
}
