// Stand-in of the game's Stat: only the members the mod calls.
package net.minecraft.stats;

/** One statistic: a stat type and the value it counts; equal by value. */
public record Stat<T>(StatType<T> type, T value) {
}
