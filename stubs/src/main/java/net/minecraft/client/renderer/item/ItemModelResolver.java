// Stand-in of the game's ItemModelResolver: only the members the mod calls.
package net.minecraft.client.renderer.item;

public class ItemModelResolver { }
