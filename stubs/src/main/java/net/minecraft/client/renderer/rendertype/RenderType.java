// Stand-in of the game's RenderType: only the members the mod calls.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

/** How a texture is drawn (cutout, translucent, self-lit ...); no pixels here, so a name and a texture. */
public record RenderType(String name, Identifier texture) {
}
