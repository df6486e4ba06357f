// Stand-in of the game's InteractionResult: only the members the mod calls.
package net.minecraft.world;

/** The outcome of a use: whether it acted, and whether the click should fall through. */
public enum InteractionResult {
    SUCCESS, SUCCESS_SERVER, CONSUME, FAIL, PASS, TRY_WITH_EMPTY_HAND;

    /** True when the use did something, so nothing else should handle the click. */
    public boolean consumesAction() {
        return this == SUCCESS || this == SUCCESS_SERVER || this == CONSUME;
    }
}
