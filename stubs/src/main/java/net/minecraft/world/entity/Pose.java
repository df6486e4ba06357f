// Stand-in of the game's Pose: only the members the mod calls.
package net.minecraft.world.entity;

public enum Pose {
    STANDING,
    CROUCHING,
    SLEEPING,
    DYING
}
