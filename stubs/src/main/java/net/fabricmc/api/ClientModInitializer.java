// Stand-in of Fabric's ClientModInitializer: only the members the mod calls.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
