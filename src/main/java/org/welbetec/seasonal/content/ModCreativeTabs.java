/*
 * Registers one creative tab and lists which items also appear in vanilla tabs. The tab is built
 * through the builder from Services.PLATFORM, with a translated title, an icon supplier that
 * resolves the scarecrow item only when the icon is requested, and a displayItems callback that
 * adds entries in the exact order they show: blocks, materials, armour, food. IN_VANILLA_TABS maps
 * vanilla tab keys to RegistryEntry handles rather than resolved items; Map.of makes it
 * unmodifiable, with unspecified iteration order.
 */
package org.welbetec.seasonal.content;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;

import org.welbetec.seasonal.platform.Services;
import org.welbetec.seasonal.registry.ModRegistries;
import org.welbetec.seasonal.registry.Registrar;
import org.welbetec.seasonal.registry.RegistryEntry;

/**
 * Both static fields are created together when touch or any other static member first loads the
 * class.
 */
public final class ModCreativeTabs {

    /**
     * The Seasonal tab below registers through this registrar, so it has to be initialized before
     * it.
     */
    public static final Registrar<CreativeModeTab> TABS = ModRegistries.create(Registries.CREATIVE_MODE_TAB);

    /** The "Seasonal" creative tab. */
    public static final RegistryEntry<CreativeModeTab> SEASONAL_TAB = TABS.register(
            "seasonal",
            key -> Services.PLATFORM.creativeTabBuilder()
                    .title(Component.translatable("itemGroup.seasonal"))
                    .icon(() -> ModItems.SCARECROW.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // Blocks
                        output.accept(ModBlocks.SCARECROW.get());
                        // accept takes an ItemLike, so passing a block shows its block item; each
                        // block listed needs a registered item.
                        output.accept(ModBlocks.EVIL_SCARECROW.get());
                        output.accept(ModBlocks.ROTTEN_PUMPKIN.get());
                        output.accept(ModBlocks.EVIL_CARVED_PUMPKIN.get());
                        output.accept(ModBlocks.EVIL_JACK_O_LANTERN.get());
                        output.accept(ModBlocks.WICKED_JACK_O_LANTERN.get());
                        output.accept(ModBlocks.WICKED_EVIL_JACK_O_LANTERN.get());
                        output.accept(ModBlocks.SMALL_JACK_O_LANTERN.get());
                        output.accept(ModBlocks.SMALL_EVIL_JACK_O_LANTERN.get());
                        output.accept(ModBlocks.SMALL_WICKED_JACK_O_LANTERN.get());
                        output.accept(ModBlocks.SMALL_WICKED_EVIL_JACK_O_LANTERN.get());
                        // Only the empty witch cauldron is listed; the water-filled variant gets
                        // no entry here.
                        output.accept(ModBlocks.WITCH_CAULDRON.get());

                        // Materials
                        output.accept(ModItems.WICKED_KNOWLEDGE.get());
                        output.accept(ModItems.GHOSTLY_ESSENCE.get());
                        output.accept(ModItems.WICKED_RESIN.get());
                        // Each resin block directly follows its loose resin item, keeping the pair
                        // adjacent in the tab.
                        output.accept(ModBlocks.WICKED_RESIN_BLOCK.get());
                        output.accept(ModItems.HALLOWED_RESIN.get());
                        output.accept(ModBlocks.HALLOWED_RESIN_BLOCK.get());
                        output.accept(ModItems.WICKED_HEART.get());
                        output.accept(ModItems.HALLOWED_HEART.get());
                        output.accept(ModItems.SPIRIT_OF_THE_HARVEST.get());
                        output.accept(ModItems.HOLLOW_WHISTLE.get());

                        // Combat
                        output.accept(ModItems.GHOSTLY_HELMET.get());
                        output.accept(ModItems.GHOSTLY_CHESTPLATE.get());
                        output.accept(ModItems.GHOSTLY_LEGGINGS.get());
                        output.accept(ModItems.GHOSTLY_BOOTS.get());

                        // Food
                        output.accept(ModItems.PUMPKIN_SOUP.get());
                        // The cake is accepted as a block here, while IN_VANILLA_TABS refers to it
                        // through ModItems.PUMPKIN_CAKE.
                        output.accept(ModBlocks.PUMPKIN_CAKE.get());
                    })
                    .build());

    /** Items also placed into the matching vanilla tabs. */
    public static final Map<ResourceKey<CreativeModeTab>, List<RegistryEntry<? extends Item>>> IN_VANILLA_TABS = Map.of(
            CreativeModeTabs.BUILDING_BLOCKS, List.of(ModItems.EVIL_CARVED_PUMPKIN, ModItems.EVIL_JACK_O_LANTERN),
            CreativeModeTabs.NATURAL_BLOCKS, List.of(ModItems.ROTTEN_PUMPKIN),
            CreativeModeTabs.FUNCTIONAL_BLOCKS, List.of(
                    ModItems.SCARECROW,
                    ModItems.EVIL_SCARECROW,
                    ModItems.SMALL_JACK_O_LANTERN,
                    ModItems.SMALL_EVIL_JACK_O_LANTERN,
                    ModItems.SMALL_WICKED_JACK_O_LANTERN,
                    ModItems.SMALL_WICKED_EVIL_JACK_O_LANTERN),
            CreativeModeTabs.COMBAT, List.of(
                    ModItems.GHOSTLY_HELMET,
                    ModItems.GHOSTLY_CHESTPLATE,
                    ModItems.GHOSTLY_LEGGINGS,
                    ModItems.GHOSTLY_BOOTS),
            CreativeModeTabs.FOOD_AND_DRINKS, List.of(
                    ModItems.PUMPKIN_SOUP,
                    ModItems.PUMPKIN_CAKE),
            CreativeModeTabs.INGREDIENTS, List.of(
                    ModItems.WICKED_KNOWLEDGE,
                    ModItems.GHOSTLY_ESSENCE,
                    ModItems.WICKED_RESIN,
                    ModItems.HALLOWED_RESIN,
                    ModItems.WICKED_HEART,
                    ModItems.HALLOWED_HEART));

    private ModCreativeTabs() {
    }

    /** Forces static initialization. */
    public static void touch() {
    }
}
