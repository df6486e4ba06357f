// Stand-in of the game's PlacementModifierType: only the members the mod calls.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.*;

@FunctionalInterface
public interface PlacementModifierType<P extends PlacementModifier> {
    MapCodec<P> codec();
}
