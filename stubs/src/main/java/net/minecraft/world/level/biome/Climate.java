// Stand-in of the game's Climate: only the members the mod calls.
package net.minecraft.world.level.biome;

public final class Climate {
    private Climate() { }

    public record Sampler(long seed) {
    }
}
