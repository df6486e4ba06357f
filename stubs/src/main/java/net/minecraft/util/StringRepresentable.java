// Stand-in of the game's StringRepresentable: only the members the mod calls.
package net.minecraft.util;

/** A value with a lower-case serialized name (block state property values, enums in data). */
public interface StringRepresentable {
    String getSerializedName();
}
