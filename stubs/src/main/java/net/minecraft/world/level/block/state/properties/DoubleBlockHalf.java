// Stand-in of the game's DoubleBlockHalf: only the members the mod calls.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.*;

public enum DoubleBlockHalf implements StringRepresentable {
    UPPER,
    LOWER;

    public String getSerializedName() { return name().toLowerCase(); }
}
