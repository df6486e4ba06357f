/*
 * Entry point for the NeoForge loader: the constructor runs the shared Seasonal.init() and then
 * wires loader events to the common content classes. Mod-bus listeners do one-time setup: registry
 * entries, the biome-modifier codec, creative tab contents, entity attributes and spawn
 * placements. Game-bus listeners forward gameplay events to the content classes: crop growth, item
 * ticks, right-clicks, logouts, targeting, effects, damage and mobs joining a level. Several of
 * them filter to the server side first. Client-only wiring is handed to SeasonalNeoForgeClient
 * when running on a client.
 */
package org.welbetec.seasonal.neoforge;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.CropGrowEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.content.ModCreativeTabs;
import org.welbetec.seasonal.content.ModEntityTypes;
import org.welbetec.seasonal.content.ModSpawns;
import org.welbetec.seasonal.content.block.CauldronBrewing;
import org.welbetec.seasonal.content.block.PumpkinRot;
import org.welbetec.seasonal.content.entity.BossRules;
import org.welbetec.seasonal.content.entity.ScarecrowFear;
import org.welbetec.seasonal.content.entity.ScarecrowLinking;
import org.welbetec.seasonal.content.item.GhostlyArmor;
import org.welbetec.seasonal.registry.ModRegistries;
import org.welbetec.seasonal.registry.Registrar;
import org.welbetec.seasonal.registry.RegistryEntry;

@Mod("seasonal")
public final class SeasonalNeoForge {

    public SeasonalNeoForge(IEventBus modEventBus, ModContainer modContainer) {
        Seasonal.init();
        // `init()` enqueued the common registrations; drain them onto the loader's registries.
        modEventBus.addListener(SeasonalNeoForge::onRegister);
        modEventBus.addListener(SeasonalNeoForge::onBuildCreativeTabs);
        modEventBus.addListener(SeasonalNeoForge::onCreateEntityAttributes);
        modEventBus.addListener(SeasonalNeoForge::onRegisterSpawnPlacements);

        NeoForge.EVENT_BUS.addListener(SeasonalNeoForge::onEntityJoinLevel);
        NeoForge.EVENT_BUS.addListener(SeasonalNeoForge::onCropGrow);
        NeoForge.EVENT_BUS.addListener(SeasonalNeoForge::onEntityTick);
        NeoForge.EVENT_BUS.addListener(SeasonalNeoForge::onRightClickBlock);
        NeoForge.EVENT_BUS.addListener(SeasonalNeoForge::onPlayerLoggedOut);
        NeoForge.EVENT_BUS.addListener(SeasonalNeoForge::onChangeTarget);
        NeoForge.EVENT_BUS.addListener(SeasonalNeoForge::onEffectApplicable);
        NeoForge.EVENT_BUS.addListener(SeasonalNeoForge::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(SeasonalNeoForge::onIncomingDamage);
        // getDist() reports the physical side, so on a dedicated server this branch is skipped and
        // no client listeners are added.
        if (FMLEnvironment.getDist() == Dist.CLIENT) SeasonalNeoForgeClient.register(modEventBus);
    }

    /**
     * RegisterEvent fires once per registry, and event.register(key, ...) runs its callback only
     * for the matching key. Offering every Registrar on each event therefore registers each one
     * into exactly its own registry.
     */
    private static void onRegister(RegisterEvent event) {
        for (final Registrar<?> registrar : ModRegistries.all()) drain(event, registrar);
        // Biome modifiers ride the loader's registry-based serialiser map, not Registrar.
        event.register(NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, SeasonalBiomeSpawns.ID,
                () -> SeasonalBiomeSpawns.CODEC);
    }

    /**
     * This generic helper captures the wildcard Registrar<?> from the loop as a concrete T, so the
     * registry key and the helper's value type line up for the typed register call.
     */
    private static <T> void drain(final RegisterEvent event, final Registrar<T> registrar) {
        // drain hands each queued id and value to this callback, which registers the pair with the
        // loader and returns the value unchanged.
        event.register(registrar.registryKey(), helper -> registrar.drain((id, value) -> {
            helper.register(id, value);
            return value;
        }));
    }

    /**
     * Tabs with no entry in IN_VANILLA_TABS get an empty list, so those events are left untouched.
     */
    private static void onBuildCreativeTabs(final BuildCreativeModeTabContentsEvent event) {
        // Feed each vanilla tab the registry entries the common code collected for it.
        for (final RegistryEntry<? extends Item> item : ModCreativeTabs.IN_VANILLA_TABS.getOrDefault(event.getTabKey(), List.of()))
            event.accept(item.get());
    }

    private static void onCreateEntityAttributes(final EntityAttributeCreationEvent event) {
        // event::put serves as the callback, so ModEntityTypes pairs each of its entity types with
        // an attribute set through the loader's event.
        ModEntityTypes.registerAttributes(event::put);
    }

    private static void onRegisterSpawnPlacements(final RegisterSpawnPlacementsEvent event) {
        ModSpawns.registerPlacements(new ModSpawns.PlacementSink() {
            @Override
            public <T extends Mob> void register(final EntityType<T> type, final SpawnPlacementType placement,
                                                 final Heightmap.Types heightmap, final SpawnPlacements.SpawnPredicate<T> predicate) {
                // REPLACE overrides any placement already registered for the type, vanilla ones
                // included, instead of merging with it.
                event.register(type, placement, heightmap, predicate, RegisterSpawnPlacementsEvent.Operation.REPLACE);
            }
        });
    }

    private static void onCropGrow(final CropGrowEvent.Post event) {
        // Only growth in a server level is forwarded; client-side growth events are ignored.
        if (event.getLevel() instanceof final ServerLevel level) {
            // PumpkinRot receives both the state before growth and the state after it.
            PumpkinRot.onCropGrown(level, event.getPos(), event.getOriginalState(), event.getState());
        }
    }

    private static void onEntityTick(final EntityTickEvent.Post event) {
        // This fires for every entity tick on both sides; only item entities are passed on to
        // CauldronBrewing.
        if (event.getEntity() instanceof final ItemEntity item) CauldronBrewing.tick(item);
    }

    private static void onRightClickBlock(final PlayerInteractEvent.RightClickBlock event) {
        // Linking is handled only on the server. When ScarecrowLinking reports true, cancelling
        // the event consumes the click, so normal block or item use does not follow.
        if (!event.getLevel().isClientSide()
                && ScarecrowLinking.onRightClickBlock(event.getEntity(), event.getPos())) {
            event.setCanceled(true);
        }
    }

    private static void onPlayerLoggedOut(final PlayerEvent.PlayerLoggedOutEvent event) {
        ScarecrowLinking.forget(event.getEntity());
        GhostlyArmor.forget(event.getEntity());
    }

    private static void onPlayerTick(final PlayerTickEvent.Post event) {
        // This runs in the Post phase and only on the server, once per player per tick, after the
        // player's own update.
        if (!event.getEntity().level().isClientSide()) {
            GhostlyArmor.tick(event.getEntity());
        }
    }

    private static void onIncomingDamage(final LivingIncomingDamageEvent event) {
        // getSource().getEntity() is the entity credited with the damage and can be null, for
        // example for fall or lava damage. This handler never cancels the damage.
        GhostlyArmor.onStrike(event.getEntity(), event.getSource().getEntity());
    }

    private static void onChangeTarget(final LivingChangeTargetEvent event) {
        // Both rules must allow the new target, and either veto cancels the change so the mob
        // keeps its current target. The new target can be null when a mob is dropping its target.
        if (!BossRules.mayTarget(event.getEntity(), event.getNewAboutToBeSetTarget())
                || !GhostlyArmor.mayTarget(event.getEntity(), event.getNewAboutToBeSetTarget())) {
            event.setCanceled(true);
        }
    }

    private static void onEffectApplicable(final MobEffectEvent.Applicable event) {
        // DO_NOT_APPLY blocks the effect outright. Otherwise the result is left alone, so vanilla
        // and other listeners decide.
        if (!BossRules.mayApplyEffect(event.getEntity(), event.getEffectInstance())) {
            event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
        }
    }

    private static void onEntityJoinLevel(final EntityJoinLevelEvent event) {
        // This fires on the server each time a mob enters a level, including mobs reloaded with
        // their chunk, so addGoalTo can run more than once for the same kind of mob over a
        // session.
        if (!event.getLevel().isClientSide() && event.getEntity() instanceof final Mob mob) {
            ScarecrowFear.addGoalTo(mob);
        }
    }

}
