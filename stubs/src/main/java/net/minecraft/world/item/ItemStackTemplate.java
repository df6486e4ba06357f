// Stand-in of the game's ItemStackTemplate: only the members the mod calls.
package net.minecraft.world.item;

/** A recipe for a stack (item and count), used where the game hands out fresh stacks. */
public record ItemStackTemplate(Item item, int count) {
    public ItemStackTemplate(Item item) {
        this(item, 1);
    }

    public ItemStack create() {
        return new ItemStack(item, count);
    }
}
