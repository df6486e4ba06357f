// Stand-in of the game's RandomSource: only the members the mod calls.
package net.minecraft.util;

import java.util.Random;

/** A random number source (java.util.Random underneath). */
public interface RandomSource {
    static RandomSource create() { return new Simple(new Random()); }
    static RandomSource create(long seed) { return new Simple(new Random(seed)); }
    int nextInt(int bound);
    boolean nextBoolean();
    float nextFloat();
    double nextDouble();
    default int nextInt(int min, int maxExclusive) { return min >= maxExclusive ? min : min + nextInt(maxExclusive - min); }

    record Simple(Random random) implements RandomSource {
        public int nextInt(int bound) { return random.nextInt(bound); }
        public boolean nextBoolean() { return random.nextBoolean(); }
        public float nextFloat() { return random.nextFloat(); }
        public double nextDouble() { return random.nextDouble(); }
    }
}
