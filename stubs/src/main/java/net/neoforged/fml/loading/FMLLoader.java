// Stand-in of NeoForge's FMLLoader: only the members the mod calls.
package net.neoforged.fml.loading;

public final class FMLLoader {
    private static final FMLLoader CURRENT = new FMLLoader();
    public static FMLLoader getCurrent() { return CURRENT; }
    public boolean isProduction() { return !Boolean.getBoolean("neoforge.development"); }
}
