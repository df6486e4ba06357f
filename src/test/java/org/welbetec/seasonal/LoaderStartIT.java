/*
 * Starts the game once in server mode with the development flags set, then checks in a single test
 * that the common registration reached the running loader. The checks cover the platform name,
 * drained registrars, registry entries, composter, attribute and spawn-placement hooks, and the
 * creative tab contents. A zombie gaining goals when it joins a level covers the entity-join hook.
 * TestGame.LOADER selects the loader-specific half: Fabric biome modifications and tab event, or
 * the NeoForge biome modifier serializer and tab event posted on the mod's bus.
 */
package org.welbetec.seasonal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ComposterBlock;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.content.ModBlocks;
import org.welbetec.seasonal.content.ModEntityTypes;
import org.welbetec.seasonal.content.ModItems;
import org.welbetec.seasonal.platform.Services;
import org.welbetec.seasonal.registry.ModRegistries;
import org.welbetec.seasonal.registry.Registrar;

/** Runs once per loader: the start as that loader makes it from its jar (jobs 1, 3 and 5). */
class LoaderStartIT {

    @BeforeAll
    static void start() {
        // Each loader's own way of telling a development environment.
        System.setProperty("fabric.development", "true");
        System.setProperty("neoforge.development", "true");
        // False means no client. TestGame.start ignores every call after the first in a JVM, so
        // these properties only count if they are set before whichever test starts it first.
        TestGame.start(false);
    }

    @Test
    void everyRegistrarIsDrainedIntoTheGameAndTheHooksAreSet() {
        // The platform the service loader found must match the loader named by the seasonal.loader
        // property (default "fabric"), so the jar and the property agree.
        assertEquals(TestGame.LOADER.equals("fabric") ? "Fabric" : "NeoForge", Services.PLATFORM.platformName());
        for (Registrar<?> registrar : ModRegistries.all()) {
            // The message names the registry key, so a failure shows which registrar was left
            // undrained.
            assertTrue(registrar.isDrained(), registrar.registryKey().identifier().toString());
        }
        // assertSame requires the deferred supplier to hand out the very instance registered under
        // seasonal:scarecrow.
        assertSame(ModBlocks.SCARECROW.get(), BuiltInRegistries.BLOCK.getValue(Seasonal.id("scarecrow")));
        // An exact count of test functions in the mod namespace, so adding or removing one means
        // updating 44.
        assertEquals(44, seasonalIds(BuiltInRegistries.TEST_FUNCTION).size());
        for (Registry<?> registry : List.of(BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE,
                BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MOB_EFFECT, BuiltInRegistries.PARTICLE_TYPE,
                BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB, BuiltInRegistries.STRUCTURE_TYPE,
                BuiltInRegistries.STRUCTURE_PIECE, BuiltInRegistries.PLACEMENT_MODIFIER_TYPE)) {
            // Each listed registry needs at least one entry in the mod namespace; the message is
            // the registry's own toString.
            assertFalse(seasonalIds(registry).isEmpty(), registry.toString());
        }

        assertEquals(0.65F, ComposterBlock.COMPOSTABLES.get(ModItems.ROTTEN_PUMPKIN.get()));
        assertTrue(DefaultAttributes.hasSupplier(ModEntityTypes.HARVEST_LICH.get()));
        assertSame(SpawnPlacementTypes.ON_GROUND, SpawnPlacements.getPlacementType(ModEntityTypes.EVIL_SCARECROW.get()));
        List<ItemStack> functionalBlocks;
        if (TestGame.LOADER.equals("fabric")) {
            // Fabric: exactly two spawn biome modifications are registered.
            assertEquals(2, BiomeModifications.SPAWNS.size());
            FabricCreativeModeTabOutput output = new FabricCreativeModeTabOutput();
            // The functional-blocks modify-output event is invoked on a fresh output, and the
            // stacks it added are collected.
            CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).invoker().modifyOutput(output);
            functionalBlocks = output.getAdded();
        } else {
            // NeoForge: the biome modifier serializer is looked up by seasonal:biome_spawns, and
            // the tab contents come from posting the build event on the mod's own event bus.
            assertTrue(NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS.containsKey(Seasonal.id("biome_spawns")));
            functionalBlocks = ModList.get().getModContainerById(Seasonal.MOD_ID).orElseThrow().getEventBus()
                    .post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS)).getEntries();
        }
        // Only presence is checked: one stack of the scarecrow item anywhere in the added entries.
        assertTrue(functionalBlocks.stream().anyMatch(stack -> stack.is(ModItems.SCARECROW.get())));

        // An entity joining a level reaches ScarecrowFear through the loader's hook.
        ServerLevel level = TestGame.level();
        // The zombie is created but not added yet, so the goal count below is taken before any
        // join hook runs.
        Zombie zombie = EntityTypes.ZOMBIE.create(level, null);
        int goals = zombie.goalSelector.getAvailableGoals().size();
        level.addFreshEntity(zombie);
        // Joining the level must add exactly two goals, for example 5 before and 7 after.
        assertEquals(goals + 2, zombie.goalSelector.getAvailableGoals().size());
    }

    private static List<String> seasonalIds(Registry<?> registry) {
        // Registry keys filtered to the MOD_ID namespace and turned into strings; used for both
        // the exact count and the non-empty checks.
        return registry.listElements().map(holder -> holder.key().identifier())
                .filter(id -> id.getNamespace().equals(Seasonal.MOD_ID)).map(Object::toString).toList();
    }
}
