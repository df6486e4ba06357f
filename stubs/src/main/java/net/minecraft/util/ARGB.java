// Stand-in of the game's ARGB: only the members the mod calls.
package net.minecraft.util;

/** Colours packed as 0xAARRGGBB ints. */
public final class ARGB {
    private ARGB() {
    }

    public static int alpha(int c) { return c >>> 24; }
    public static int red(int c) { return c >> 16 & 0xFF; }
    public static int green(int c) { return c >> 8 & 0xFF; }
    public static int blue(int c) { return c & 0xFF; }
    public static int color(int a, int r, int g, int b) { return (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF; }
    public static int color(int r, int g, int b) { return color(255, r, g, b); }
    public static int color(float alpha, int rgb) { return color(Math.round(alpha * 255.0F), red(rgb), green(rgb), blue(rgb)); }
    public static int white(float alpha) { return color(alpha, 0xFFFFFF); }
}
