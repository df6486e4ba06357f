/*
 * Fabric entry point that ties the shared mod code into the game. It runs common init, pushes
 * every registrar's entries into the game registries, and then fills vanilla tables: the composter
 * chances, default attributes, spawn placements and biome spawns, and creative tab contents. It
 * then hooks server events to the shared content handlers. The registry step comes before the
 * later steps because those steps resolve registered objects through calls such as
 * spawn.type().get() and item.get().
 */
package org.welbetec.seasonal.fabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.effect.ServerMobEffectEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.ComposterBlock;

import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.content.ModCreativeTabs;
import org.welbetec.seasonal.content.ModEntityTypes;
import org.welbetec.seasonal.content.ModItems;
import org.welbetec.seasonal.content.ModSpawns;
import org.welbetec.seasonal.content.entity.BossRules;
import org.welbetec.seasonal.content.entity.ScarecrowFear;
import org.welbetec.seasonal.content.entity.ScarecrowLinking;
import org.welbetec.seasonal.content.item.GhostlyArmor;
import org.welbetec.seasonal.registry.RegistryEntry;

public final class SeasonalFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        Seasonal.init();
        FabricRegistration.registerAll();
        // Each key and value pair from compostables() is put directly into the vanilla composter
        // table, replacing any existing entry for that item.
        ModItems.compostables().forEach(ComposterBlock.COMPOSTABLES::put);
        ModEntityTypes.registerAttributes(FabricDefaultAttributeRegistry::register);
        registerSpawns();
        registerCreativeTabs();
        // Every Mob that loads into a server level gets the scarecrow fear goal at load time.
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            if (entity instanceof Mob mob) {
                ScarecrowFear.addGoalTo(mob);
            }
        });
        // Clicks are handled only on the server side. When ScarecrowLinking reports that it
        // handled the click, SUCCESS consumes the interaction; otherwise PASS lets normal block
        // use continue.
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> !level.isClientSide()
                && ScarecrowLinking.onRightClickBlock(player, hit.getBlockPos())
                ? InteractionResult.SUCCESS : InteractionResult.PASS);
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            ScarecrowLinking.forget(handler.player);
            GhostlyArmor.forget(handler.player);
        });
        // GhostlyArmor ticks once for each online player at the end of every server tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> server.getPlayerList().getPlayers()
                .forEach(GhostlyArmor::tick));
        // This hook only notifies GhostlyArmor of the source's entity. Because it always returns
        // true, it never cancels the damage.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            GhostlyArmor.onStrike(entity, source.getEntity());
            return true;
        });
        // A false result from BossRules vetoes the effect before it is added to the entity.
        ServerMobEffectEvents.ALLOW_ADD.register((effect, entity, context) ->
                BossRules.mayApplyEffect(entity, effect));
    }

    /**
     * Placements are registered first. Each BiomeSpawn then adds its entity to the biomes selected
     * by key, using the entity type's own mob category together with the configured weight and min
     * and max group size.
     */
    private static void registerSpawns() {
        ModSpawns.registerPlacements(SpawnPlacements::register);
        for (ModSpawns.BiomeSpawn spawn : ModSpawns.BIOME_SPAWNS) {
            EntityType<?> type = spawn.type().get();
            BiomeModifications.addSpawn(BiomeSelectors.includeByKey(spawn.biomes()), type.getCategory(),
                    type, spawn.weight(), spawn.minCount(), spawn.maxCount());
        }
    }

    /**
     * For each vanilla tab in IN_VANILLA_TABS, a listener appends that tab's items in list order
     * whenever the tab's contents are built.
     */
    private static void registerCreativeTabs() {
        ModCreativeTabs.IN_VANILLA_TABS.forEach((tab, items) ->
                CreativeModeTabEvents.modifyOutputEvent(tab).register((FabricCreativeModeTabOutput output) -> {
                    for (RegistryEntry<? extends Item> item : items) {
                        output.accept(item.get());
                    }
                }));
    }
}
