// Stand-in of the game's Rotation: only the members the mod calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.Codec;
import net.minecraft.util.RandomSource;

public enum Rotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    /** Stored as the rotation's index, 0 to 3. */
    public static final Codec<Rotation> LEGACY_CODEC = Codec.intRange(0, 3).xmap(i -> values()[i], Rotation::ordinal);

    public static Rotation getRandom(RandomSource random) { return values()[random.nextInt(values().length)]; }
}
