// Stand-in of NeoForge's FMLPaths: only the members the mod calls.
package net.neoforged.fml.loading;

import java.nio.file.*;

public enum FMLPaths {
    CONFIGDIR("neoforge.configDir", "run/config");
    private final String property;
    private final String fallback;
    FMLPaths(String property, String fallback) { this.property = property; this.fallback = fallback; }
    public Path get() { return Path.of(System.getProperty(property, fallback)).toAbsolutePath(); }
}
