// Stand-in of NeoForge's FMLPaths: only the members the mod calls.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR("neoforge.configDir", "run/config");

    private final String property;
    private final String fallback;

    FMLPaths(String property, String fallback) {
        this.property = property;
        this.fallback = fallback;
    }

    /** From the system property, else the fallback relative to the working directory. */
    public Path get() {
        return Path.of(System.getProperty(property, fallback)).toAbsolutePath();
    }
}
