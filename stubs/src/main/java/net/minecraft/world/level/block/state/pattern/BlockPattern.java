// Stand-in of the game's BlockPattern: only the members the mod calls.
package net.minecraft.world.level.block.state.pattern;

import net.minecraft.core.*;
import java.util.function.*;
import net.minecraft.world.level.*;
import org.jspecify.annotations.*;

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

    public @Nullable BlockPatternMatch find(LevelReader level, BlockPos pos) {
        int reach = Math.max(Math.max(width, height), depth) - 1;
        for (BlockPos corner : BlockPos.betweenClosed(pos.offset(-reach, -reach, -reach), pos.offset(reach, reach, reach))) {
            // Only four horizontal turns with the pattern's top kept upward are tried, whereas the
            // game tries every pairing of forward and up directions.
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

    public record BlockPatternMatch(LevelReader level, BlockPos frontTopLeft, Direction right) {
        public BlockInWorld getBlock(int x, int y, int z) {
            BlockPos pos = frontTopLeft.relative(right, x).relative(Direction.DOWN, y).relative(right.getClockWise(), z);
            return new BlockInWorld(level, pos, false);
        }
    }
}
