// Stand-in of NeoForge's ModList: only the members the mod calls.
package net.neoforged.fml;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModContainer> mods = new ConcurrentHashMap<>();

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    /** The stand-in game and loader always count as loaded; other mods once a launcher adds them. */
    public boolean isLoaded(String modId) {
        return modId.equals("minecraft") || modId.equals("neoforge") || mods.containsKey(modId);
    }

    public Optional<ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }

    /** Called by a launcher for every mod it loads. */
    public void add(ModContainer container) {
        mods.put(container.getModId(), container);
    }
}
