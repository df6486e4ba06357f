// Stand-in of the game's HumanoidArm: only the members the stand-in calls.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT,
    RIGHT
}
