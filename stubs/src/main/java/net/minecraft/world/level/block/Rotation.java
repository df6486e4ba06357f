// Stand-in of the game's Rotation: only the members the mod calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.util.*;

public enum Rotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    public static final Codec<Rotation> LEGACY_CODEC = Codec.intRange(0, 3).xmap(i -> values()[i], Rotation::ordinal);

    public static Rotation getRandom(RandomSource random) { return values()[random.nextInt(values().length)]; }
}
