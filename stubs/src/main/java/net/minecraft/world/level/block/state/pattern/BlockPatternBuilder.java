// Stand-in of the game's BlockPatternBuilder: only the members the mod calls.
package net.minecraft.world.level.block.state.pattern;

import java.util.*;
import java.util.function.*;

public class BlockPatternBuilder {
    private final List<String[]> aisles = new ArrayList<>();
    private final Map<Character, Predicate<BlockInWorld>> lookup = new HashMap<>();

    private BlockPatternBuilder() { lookup.put(' ', block -> true); }
    public static BlockPatternBuilder start() { return new BlockPatternBuilder(); }

    public BlockPatternBuilder aisle(String... rows) {
        // Rows are checked only against this aisle's first row; unlike the game, aisles of
        // differing height or width are not rejected here.
        if (rows.length == 0 || rows[0].isEmpty()) { throw new IllegalArgumentException("Empty pattern for aisle"); }
        for (String row : rows) {
            if (row.length() != rows[0].length()) {
                throw new IllegalArgumentException("Not all rows in the given aisle are the correct width");
            }
        }
        aisles.add(rows);
        return this;
    }

    public BlockPatternBuilder where(char symbol, Predicate<BlockInWorld> predicate) {
        lookup.put(symbol, predicate);
        return this;
    }

    @SuppressWarnings("unchecked")
    public BlockPattern build() {
        int depth = aisles.size();
        int height = aisles.get(0).length;
        int width = aisles.get(0)[0].length();
        Predicate<BlockInWorld>[][][] pattern = new Predicate[depth][height][width];
        for (int z = 0; z < depth; z++) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    char symbol = aisles.get(z)[y].charAt(x);
                    Predicate<BlockInWorld> predicate = lookup.get(symbol);
                    if (predicate == null) {
                        throw new IllegalStateException("Predicates for character(s) " + symbol + " are missing");
                    }
                    pattern[z][y][x] = predicate;
                }
            }
        }
        return new BlockPattern(pattern);
    }
}
