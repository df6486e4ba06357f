// Stand-in of NeoForge's ModList: only the members the mod calls.
package net.neoforged.fml;

import java.util.*;
import java.util.concurrent.*;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new ConcurrentHashMap<>();
    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) {
        return modId.equals("minecraft") || modId.equals("neoforge") || mods.containsKey(modId);
    }

    public Optional<ModContainer> getModContainerById(String modId) { return Optional.ofNullable(mods.get(modId)); }
    /**
     * NeoForge fills its list while loading and offers no add; this stub starts empty.
     */
    public void add(ModContainer container) { mods.put(container.getModId(), container); }
}
