// Stand-in of the game's ItemStackWithSlot: only the members the mod calls.
package net.minecraft.world;

import java.util.Map;

import com.mojang.serialization.Codec;

import net.minecraft.world.item.ItemStack;

/** A stored stack with the slot it came from. */
public record ItemStackWithSlot(int slot, ItemStack stack) {
    @SuppressWarnings("unchecked")
    public static final Codec<ItemStackWithSlot> CODEC = Codec.of(
            stored -> Map.of("Slot", stored.slot(), "Stack", ItemStack.CODEC.encode(stored.stack())),
            data -> new ItemStackWithSlot(((Number) ((Map<String, Object>) data).get("Slot")).intValue(),
                    ItemStack.CODEC.decode(((Map<String, Object>) data).get("Stack"))));
}
