// Stand-in of the game's SoundEvent: only the members the mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** A named sound (nothing is played here; levels record the sounds they are asked to play). */
public record SoundEvent(Identifier location) {
    public static SoundEvent createVariableRangeEvent(Identifier location) { return new SoundEvent(location); }
}
