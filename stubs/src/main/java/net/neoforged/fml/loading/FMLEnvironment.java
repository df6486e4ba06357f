// Stand-in of NeoForge's FMLEnvironment: only the members the mod calls.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.*;

public final class FMLEnvironment {
    public static Dist getDist() { return Dist.valueOf(System.getProperty("neoforge.dist", Dist.DEDICATED_SERVER.name())); }
}
