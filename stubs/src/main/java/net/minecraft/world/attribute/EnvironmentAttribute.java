// Stand-in of the game's EnvironmentAttribute: only the members the mod calls.
package net.minecraft.world.attribute;

/** A named value of a level's environment (sky light, ...), with its default. */
public record EnvironmentAttribute<V>(String name, V defaultValue) {
}
