// Stand-in of the game's FeatureFlagSet: only the members the mod calls.
package net.minecraft.world.flag;

/** The set of experimental features something needs; the stand-in knows only the vanilla set. */
public final class FeatureFlagSet {
}
