// Stand-in of Fabric Loader's FabricLoader: only the members the mod calls.
package net.fabricmc.loader.api;

import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    // The stand-in game, loader and API count as loaded; a launcher adds each mod it loads.
    private final Set<String> mods = ConcurrentHashMap.newKeySet();
    private FabricLoader() { mods.addAll(Set.of("minecraft", "java", "fabricloader", "fabric-api")); }
    public static FabricLoader getInstance() { return INSTANCE; }
    public boolean isModLoaded(String id) { return mods.contains(id); }
    public void addMod(String id) { mods.add(id); }
    public boolean isDevelopmentEnvironment() { return Boolean.getBoolean("fabric.development"); }
    public Path getConfigDir() { return Path.of(System.getProperty("fabric.configDir", "run/config")).toAbsolutePath(); }
}
