// Stand-in of the game's CraftingInput: only the members the mod calls.
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.world.item.*;

public record CraftingInput(int width, int height, List<ItemStack> items) implements RecipeInput {
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        // Empty edge rows and columns are not trimmed, unlike the game's version.
        return new CraftingInput(width, height, List.copyOf(items));
    }

    @Override
    public ItemStack getItem(int index) { return items.get(index); }

    @Override
    public int size() { return items.size(); }
    public ItemStack getItem(int column, int row) { return items.get(column + row * width); }
}
