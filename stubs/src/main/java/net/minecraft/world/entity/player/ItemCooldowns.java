// Stand-in of the game's ItemCooldowns: only the members the mod calls.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/** A player's item cooldowns, by cooldown group (here the item's id), counted in the player's ticks. */
public class ItemCooldowns {
    private final Map<Identifier, Integer> endTicks = new HashMap<>();
    private int tickCount;

    public Identifier getCooldownGroup(ItemStack stack) { return BuiltInRegistries.ITEM.getKey(stack.getItem()); }

    public boolean isOnCooldown(ItemStack stack) { return endTicks.containsKey(getCooldownGroup(stack)); }

    public void addCooldown(ItemStack stack, int ticks) { endTicks.put(getCooldownGroup(stack), tickCount + ticks); }

    public void removeCooldown(Identifier group) { endTicks.remove(group); }

    public void tick() {
        tickCount++;
        endTicks.values().removeIf(end -> end <= tickCount);
    }
}
