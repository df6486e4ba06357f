// Stand-in of the game's ModelLayerLocation: only the members the mod calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public record ModelLayerLocation(Identifier model, String layer) {
    @Override
    public String toString() { return model + "#" + layer; }
}
