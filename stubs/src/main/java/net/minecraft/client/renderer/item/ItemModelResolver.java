// Stand-in of the game's ItemModelResolver: only the members the mod calls.
package net.minecraft.client.renderer.item;

/** Resolves stacks to item models; the stand-in draws no items, so it is only handed around. */
public class ItemModelResolver {
}
