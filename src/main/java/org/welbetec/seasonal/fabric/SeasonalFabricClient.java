/*
 * Client entry point that passes Fabric client registries and vanilla MenuScreens to
 * SeasonalClient, which decides what gets registered. Each lambda or method reference adapts
 * SeasonalClient's callback shape to the matching registration call.
 */
package org.welbetec.seasonal.fabric;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.gui.screens.MenuScreens;

import org.welbetec.seasonal.client.SeasonalClient;

public final class SeasonalFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        SeasonalClient.registerBlockTints(
                (sources, block) -> BlockColorRegistry.register(sources, block));
        // provider::apply and definition::get convert the shared functional objects into the
        // factory and supplier types that the Fabric registries expect.
        SeasonalClient.registerParticleProviders((type, provider) ->
                ParticleProviderRegistry.getInstance().register(type, provider::apply));
        SeasonalClient.registerMenuScreens(MenuScreens::register);
        SeasonalClient.registerLayerDefinitions((layer, definition) ->
                ModelLayerRegistry.registerModelLayer(layer, definition::get));
        SeasonalClient.registerRenderers(EntityRendererRegistry::register);
    }
}
