// Stand-in of the game's StatType: only the members the mod calls.
package net.minecraft.stats;

/** A kind of statistic counted per value (items used, ...); a player keeps the counts. */
public record StatType<T>(String name) {
    public Stat<T> get(T value) { return new Stat<>(this, value); }
}
