// Stand-in of the game's LiquidSettings: only the members the mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public enum LiquidSettings { IGNORE_WATERLOGGING }
