// Stand-in of the game's Waypoint: only the members the mod calls.
package net.minecraft.world.waypoints;

import net.minecraft.world.item.Item;

/** Locator-bar waypoints; the hide attribute (an item that hides its wearer from the bar) is not modelled. */
public interface Waypoint {
    static Item.Properties addHideAttribute(Item.Properties properties) {
        return properties;
    }
}
