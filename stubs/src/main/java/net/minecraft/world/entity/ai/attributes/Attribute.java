// Stand-in of the game's Attribute: only the members the mod calls.
package net.minecraft.world.entity.ai.attributes;

/** A number living entities have, kept within its bounds; the default is used where a supplier sets none. */
public record Attribute(String name, double defaultValue, double min, double max) {
    public double sanitizeValue(double value) { return Double.isNaN(value) ? min : Math.clamp(value, min, max); }

    @Override
    public String toString() { return name; }
}
