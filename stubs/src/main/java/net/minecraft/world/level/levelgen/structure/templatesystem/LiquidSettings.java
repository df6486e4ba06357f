// Stand-in of the game's LiquidSettings: only the members the mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

/** Whether placed blocks take on water already standing where they go (kept, not applied here). */
public enum LiquidSettings {
    APPLY_WATERLOGGING,
    IGNORE_WATERLOGGING
}
