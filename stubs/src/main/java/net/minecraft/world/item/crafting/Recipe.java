// Stand-in of the game's Recipe: only the members the mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public interface Recipe<I extends RecipeInput> {
    boolean matches(I input, Level level);
    ItemStack assemble(I input);
    RecipeType<? extends Recipe<I>> getType();
}
