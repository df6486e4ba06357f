// Stand-in of NeoForge's FMLEnvironment: only the members the mod calls.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    private FMLEnvironment() {
    }

    /** The side being run, from the system property neoforge.dist (a dedicated server unless set). */
    public static Dist getDist() {
        return Dist.valueOf(System.getProperty("neoforge.dist", Dist.DEDICATED_SERVER.name()));
    }
}
