// Stand-in of the game's CustomHeadLayer: only the members the mod calls.
package net.minecraft.client.renderer.entity.layers;

public final class CustomHeadLayer {
    private CustomHeadLayer() { }
    public record Transforms(float yOffset, float horizontalScale) { }
}
