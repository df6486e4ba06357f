// Stand-in of the game's RecipeType: only the members the mod calls.
package net.minecraft.world.item.crafting;

public final class RecipeType<T extends Recipe<?>> {
    public static final RecipeType<CraftingRecipe> CRAFTING = new RecipeType<>("crafting");
    private final String name;
    private RecipeType(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
