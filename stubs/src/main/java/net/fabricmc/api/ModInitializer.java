// Stand-in of Fabric's ModInitializer: only the members the mod calls.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
