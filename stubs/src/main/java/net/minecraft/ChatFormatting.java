// Stand-in of the game's ChatFormatting: only the members the mod calls.
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN, GRAY, RED
}
