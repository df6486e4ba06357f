/*
 * Collects the mod's client-side bindings (model layer definitions, entity renderers, particle
 * providers, menu screens and block tints) and hands each one to a sink passed in by the caller,
 * so the registration mechanism itself stays outside this class. The methods share no state and
 * need no set order among themselves. The layer keys registered here are the same ModModelLayers
 * keys that the renderers bake.
 */
package org.welbetec.seasonal.client;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SoulParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.Block;

import org.welbetec.seasonal.content.ModBlocks;
import org.welbetec.seasonal.content.ModEntityTypes;
import org.welbetec.seasonal.content.ModMenus;
import org.welbetec.seasonal.content.ModParticles;

/**
 * Client-side content setup. Each method feeds its registrations into a
 * sink supplied by the caller.
 */
public final class SeasonalClient {

    private SeasonalClient() {}

    /** Receives entity renderer bindings during client setup. */
    public interface RendererSink {
        <E extends Entity> void register(EntityType<? extends E> type, EntityRendererProvider<E> provider);
    }

    /** Registers entity model layer definitions. */
    public static void registerLayerDefinitions(
            BiConsumer<ModelLayerLocation, Supplier<LayerDefinition>> sink) {
        // Definitions are passed as suppliers rather than built here; the sink decides when each
        // mesh is created.
        sink.accept(ModModelLayers.SCARECROW, ScarecrowModel::createBodyLayer);
        sink.accept(ModModelLayers.HARVEST_LICH, HarvestLichModel::createBodyLayer);
        // The lich's armor, gem and scythe geometry come from its layer classes rather than from
        // the model class, each under its own layer name.
        sink.accept(ModModelLayers.HARVEST_LICH_ARMOR, LichArmorLayer::createChestLayer);
        sink.accept(ModModelLayers.HARVEST_LICH_GEM, LichGemLayer::createGemLayer);
        sink.accept(ModModelLayers.HARVEST_LICH_SCYTHE, LichItemInHandLayer::createScytheLayer);
        sink.accept(ModModelLayers.LICH_STEED, LichSteedModel::createBodyLayer);
        sink.accept(ModModelLayers.LICH_STEED_ARMOR, LichSteedModel::createArmorLayer);
        sink.accept(ModModelLayers.WICKED_PUMPKIN, WickedPumpkinModel::createBodyLayer);
        sink.accept(ModModelLayers.WICKED_FARMER, WickedFarmerModel::createBodyLayer);
        sink.accept(ModModelLayers.WICKED_MAGICIAN_HAT, WickedMagicianHatModel::createBodyLayer);
        // The wicked orb reuses the soul fireball geometry under its own layer key.
        sink.accept(ModModelLayers.WICKED_ORB, SoulFireballModel::createBodyLayer);
        sink.accept(ModModelLayers.THROWN_ROTTEN_PUMPKIN, ThrownRottenPumpkinModel::createBodyLayer);
        sink.accept(ModModelLayers.GHOST, GhostModel::createBodyLayer);
        sink.accept(ModModelLayers.GRIM_REAPER, GrimReaperModel::createBodyLayer);
        sink.accept(ModModelLayers.SOUL_FIREBALL, SoulFireballModel::createBodyLayer);
    }

    /** Binds every entity renderer to its type. */
    public static void registerRenderers(RendererSink sink) {
        // Both scarecrow types share one renderer class and one model layer; only the body and
        // glow textures passed in differ.
        sink.register(ModEntityTypes.SCARECROW.get(),
                ctx -> new ScarecrowRenderer<>(ctx, ScarecrowRenderer.FRIENDLY, ScarecrowRenderer.FRIENDLY_GLOW));
        sink.register(ModEntityTypes.EVIL_SCARECROW.get(),
                ctx -> new ScarecrowRenderer<>(ctx, ScarecrowRenderer.EVIL, ScarecrowRenderer.EVIL_GLOW));
        // Renderers whose constructor takes only the context are passed as constructor references.
        sink.register(ModEntityTypes.HARVEST_LICH.get(), HarvestLichRenderer::new);
        sink.register(ModEntityTypes.LICH_STEED.get(), LichSteedRenderer::new);
        sink.register(ModEntityTypes.WICKED_PUMPKIN.get(), WickedPumpkinRenderer::new);
        sink.register(ModEntityTypes.WICKED_FARMER.get(), WickedFarmerRenderer::new);
        sink.register(ModEntityTypes.WICKED_MAGICIAN.get(), WickedMagicianRenderer::new);
        sink.register(ModEntityTypes.WICKED_BAT.get(), WickedBatRenderer::new);
        // wickedOrb() is called here and returns the provider itself, unlike the constructor
        // references around it.
        sink.register(ModEntityTypes.WICKED_ORB.get(), GlowingOrbRenderer.wickedOrb());
        sink.register(ModEntityTypes.THROWN_ROTTEN_PUMPKIN.get(), ThrownRottenPumpkinRenderer::new);
        // The wicked cloud gets a NoopRenderer, so nothing of the entity itself is drawn.
        sink.register(ModEntityTypes.WICKED_CLOUD.get(), NoopRenderer::new);
        sink.register(ModEntityTypes.GHOST.get(), GhostRenderer::new);
        sink.register(ModEntityTypes.GRIM_REAPER.get(), GrimReaperRenderer::new);
        sink.register(ModEntityTypes.SOUL_FIREBALL.get(), GlowingOrbRenderer.soulFireball());
    }

    /**
     * Registers particle sprite factories. Both soul particle types use the
     * vanilla {@link SoulParticle.Provider}.
     */
    public static void registerParticleProviders(
            BiConsumer<SimpleParticleType, Function<SpriteSet, ParticleProvider<SimpleParticleType>>> sink) {
        // Both particle types use the vanilla soul particle provider; the sprite set each one
        // receives comes from the sink.
        sink.accept(ModParticles.WICKED_SOUL.get(), SoulParticle.Provider::new);
        sink.accept(ModParticles.HALLOWED_SOUL.get(), SoulParticle.Provider::new);
    }

    /** Receives {@link MenuScreens#register} bindings during client setup, mirroring {@link RendererSink}. */
    public interface MenuScreenSink {
        <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(
                MenuType<? extends M> type, MenuScreens.ScreenConstructor<M, U> constructor);
    }

    /** Binds container menu types to their screens. */
    public static void registerMenuScreens(MenuScreenSink sink) {
        // These constructor references fit ScreenConstructor's (menu, inventory, title) shape, as
        // ScarecrowScreen's constructor shows.
        sink.register(ModMenus.SCARECROW.get(), ScarecrowScreen::new);
        sink.register(ModMenus.WITCH_CAULDRON.get(), WitchCauldronScreen::new);
    }

    /** Binds block color handlers — block colors run on the client only. */
    public static void registerBlockTints(BiConsumer<List<BlockTintSource>, Block> sink) {
        // The tint list holds a single source, BrewTint.SOURCE, and it is applied only to the
        // water-filled witch cauldron block.
        sink.accept(List.of(BrewTint.SOURCE), ModBlocks.WATER_WITCH_CAULDRON.get());
    }
}
