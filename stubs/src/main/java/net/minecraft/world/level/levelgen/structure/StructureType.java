// Stand-in of the game's StructureType: only the members the mod calls.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.*;

@FunctionalInterface
public interface StructureType<S extends Structure> {
    MapCodec<S> codec();
}
