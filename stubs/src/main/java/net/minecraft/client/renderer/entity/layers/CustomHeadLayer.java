// Stand-in of the game's CustomHeadLayer: only the members the mod calls.
package net.minecraft.client.renderer.entity.layers;

/** Only the placement of items worn on the head. */
public final class CustomHeadLayer {
    private CustomHeadLayer() {
    }

    /** yOffset in blocks, horizontalScale as a factor. */
    public record Transforms(float yOffset, float horizontalScale) {
    }
}
