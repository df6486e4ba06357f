// Stand-in of the game's Fluids: only the members the mod calls.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid("empty");
    public static final Fluid WATER = new Fluid("water");
    public static final Fluid LAVA = new Fluid("lava");

    private Fluids() { }

    static BlockState legacyBlock(Fluid fluid) {
        return fluid == WATER ? Blocks.WATER.defaultBlockState()
                : fluid == LAVA ? Blocks.LAVA.defaultBlockState() : Blocks.AIR.defaultBlockState();
    }
}
