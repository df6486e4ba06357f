/*
 * Client-side wiring: renderer, layer, particle, menu-screen and block-tint registration is
 * forwarded to SeasonalClient. Fog is altered while the camera entity has the
 * ModEffects.wickedHaze() effect. Both fog handlers look the effect up through haze(). They
 * shorten the fog distance via WickedHaze.fogEnd and fogStart, and blend the fog colour towards
 * WickedHaze.FOG_COLOUR by the effect's strength. Heart rendering is handed to WickedHearts on the
 * game bus.
 */
package org.welbetec.seasonal.neoforge;

import net.minecraft.client.Camera;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.client.SeasonalClient;
import org.welbetec.seasonal.content.ModEffects;
import org.welbetec.seasonal.content.effect.WickedHaze;

/** Client-only event subscriptions; referenced solely behind the dist gate in {@link SeasonalNeoForge}, so a dedicated server never loads this class. */
final class SeasonalNeoForgeClient {
    private SeasonalNeoForgeClient() {
    }

    static void register(final IEventBus modEventBus) {
        modEventBus.addListener(SeasonalNeoForgeClient::onRegisterLayerDefinitions);
        modEventBus.addListener(SeasonalNeoForgeClient::onRegisterRenderers);
        modEventBus.addListener(SeasonalNeoForgeClient::onRegisterParticleProviders);
        modEventBus.addListener(SeasonalNeoForgeClient::onRegisterMenuScreens);
        modEventBus.addListener(SeasonalNeoForgeClient::onRegisterBlockTints);
        NeoForge.EVENT_BUS.addListener(SeasonalNeoForgeClient::onRenderFog);
        NeoForge.EVENT_BUS.addListener(SeasonalNeoForgeClient::onComputeFogColour);
        NeoForge.EVENT_BUS.addListener(WickedHearts::onHeartType);
    }

    private static void onRegisterBlockTints(final RegisterColorHandlersEvent.BlockTintSources event) {
        SeasonalClient.registerBlockTints((sources, block) -> event.register(sources, block));
    }

    private static void onRenderFog(final ViewportEvent.RenderFog event) {
        final MobEffectInstance haze = haze(event.getCamera());
        // Without the effect, the fog stays as the game computed it.
        if (haze == null) return;
        // The far distance is derived from the current one first, and the near distance is then
        // derived from that new end. fogStart therefore depends on the already-shortened value, so
        // the order matters.
        final float end = WickedHaze.fogEnd(haze, event.getFarPlaneDistance());
        event.setFarPlaneDistance(end);
        event.setNearPlaneDistance(WickedHaze.fogStart(end));
    }

    private static void onComputeFogColour(final ViewportEvent.ComputeFogColor event) {
        final MobEffectInstance haze = haze(event.getCamera());
        if (haze == null) return;
        final float blend = WickedHaze.strength(haze);
        // Blend the fog towards the haze tint (0xBBE65D).
        event.setRed(Mth.lerp(blend, event.getRed(), ARGB.red(WickedHaze.FOG_COLOUR) / 255.0F));
        event.setGreen(Mth.lerp(blend, event.getGreen(), ARGB.green(WickedHaze.FOG_COLOUR) / 255.0F));
        event.setBlue(Mth.lerp(blend, event.getBlue(), ARGB.blue(WickedHaze.FOG_COLOUR) / 255.0F));
    }

    private static @Nullable MobEffectInstance haze(final Camera camera) {
        // This returns null when the camera follows a non-living entity or the viewer lacks the
        // effect; both fog handlers treat null as no change.
        return camera.entity() instanceof final LivingEntity viewer ? viewer.getEffect(ModEffects.wickedHaze()) : null;
    }

    private static void onRegisterParticleProviders(final RegisterParticleProvidersEvent event) {
        SeasonalClient.registerParticleProviders(
                (type, provider) -> event.registerSpriteSet(type, provider::apply));
    }

    private static void onRegisterMenuScreens(final RegisterMenuScreensEvent event) {
        SeasonalClient.registerMenuScreens(event::register);
    }

    private static void onRegisterLayerDefinitions(final EntityRenderersEvent.RegisterLayerDefinitions event) {
        SeasonalClient.registerLayerDefinitions(event::registerLayerDefinition);
    }

    private static void onRegisterRenderers(final EntityRenderersEvent.RegisterRenderers event) {
        SeasonalClient.registerRenderers(event::registerEntityRenderer);
    }
}
