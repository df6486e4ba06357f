// Stand-in of the game's DamageType: only the members the mod calls.
package net.minecraft.world.damagesource;

/** A kind of damage: its message id (death message key part) and the hunger it costs. */
public record DamageType(String msgId, float exhaustion) {
}
