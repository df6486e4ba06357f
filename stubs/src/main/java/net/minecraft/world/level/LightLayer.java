// Stand-in of the game's LightLayer: only the members the mod calls.
package net.minecraft.world.level;

public enum LightLayer {
    SKY,
    BLOCK
}
