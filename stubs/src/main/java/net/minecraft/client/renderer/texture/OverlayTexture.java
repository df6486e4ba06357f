// Stand-in of the game's OverlayTexture: only the members the mod calls.
package net.minecraft.client.renderer.texture;

/** Packed overlay coordinates: u in the low half (white flash), v in the high half (hurt red). */
public final class OverlayTexture {
    public static final int NO_OVERLAY = pack(0, 10);

    private OverlayTexture() { }
    public static int pack(int u, int v) { return u | v << 16; }
}
