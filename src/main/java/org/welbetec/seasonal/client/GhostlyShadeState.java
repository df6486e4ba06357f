package org.welbetec.seasonal.client;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

/** Marks a render state as belonging to an entity drawn as a ghostly shade. */
public interface GhostlyShadeState {

    boolean seasonal$isShade();

    void seasonal$setShade(boolean shade);

    /** Whether {@code state} is marked as a shade. */
    static boolean isShade(Object state) {
        // Accepts any object. A state that does not implement this interface counts as not a
        // shade.
        return state instanceof GhostlyShadeState shade && shade.seasonal$isShade();
    }

    /** The render type to draw shades in: translucent, culled. */
    static RenderType renderType(Identifier texture) {
        return RenderTypes.entityTranslucentCullItemTarget(texture);
    }
}
