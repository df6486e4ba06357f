// Stand-in of the game's ItemStackTemplate: only the members the mod calls.
package net.minecraft.world.item;

public record ItemStackTemplate(Item item, int count) {
    public ItemStackTemplate(Item item) { this(item, 1); }
    public ItemStack create() { return new ItemStack(item, count); }
}
