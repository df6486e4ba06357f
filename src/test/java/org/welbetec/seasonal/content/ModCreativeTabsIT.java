/*
 * Checks, in a started game, that the mod's own creative tab and six of the game's tabs list
 * exactly the expected items in order, and that every block, item, entity type and effect in the
 * mod's namespace has a translation. contents builds a tab and flattens its display items to one
 * space-joined string of registry paths, so a whole tab is compared, order included, in one
 * assertion. The translation test relies on Component.translatable falling back to the raw key
 * when no language entry exists.
 */
package org.welbetec.seasonal.content;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.TestGame;

/** Job 33, and the English names of all the mod registers. */
class ModCreativeTabsIT {

    @BeforeAll
    static void start() {
        // Runs once before every test in the class, since all of them read registries and built
        // tabs.
        TestGame.start(false);
    }

    /** The items the built tab lists, in order. */
    private static String contents(CreativeModeTab tab) {
        // Builds the tab first so getDisplayItems reads this build's list and not whatever an
        // earlier build left.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        // Only the path is kept, so "seasonal:scarecrow" becomes "scarecrow"; the joined string
        // preserves display order, and a missing, extra or moved item makes it differ.
        return tab.getDisplayItems().stream().map(ItemStack::getItem)
                .map(item -> BuiltInRegistries.ITEM.getKey(item).getPath()).collect(Collectors.joining(" "));
    }

    @Test
    void theSeasonalTabListsItsItemsInOrder() {
        CreativeModeTab tab = ModCreativeTabs.SEASONAL_TAB.get();
        // The English display name, read through the same language lookup the translation test
        // uses.
        assertEquals("Seasonal", tab.getDisplayName().getString());
        assertEquals("scarecrow evil_scarecrow rotten_pumpkin evil_carved_pumpkin evil_jack_o_lantern wicked_jack_o_lantern"
                + " wicked_evil_jack_o_lantern small_jack_o_lantern small_evil_jack_o_lantern small_wicked_jack_o_lantern"
                + " small_wicked_evil_jack_o_lantern witch_cauldron wicked_knowledge ghostly_essence wicked_resin"
                + " wicked_resin_block hallowed_resin hallowed_resin_block wicked_heart hallowed_heart spirit_of_the_harvest"
                + " hollow_whistle ghostly_helmet ghostly_chestplate ghostly_leggings ghostly_boots pumpkin_soup pumpkin_cake",
                contents(tab));
    }

    @Test
    void theGamesTabsGetTheirs() {
        // Each value is that tab's entire joined display list, in order; Map.of rejects duplicate
        // keys, and iteration order does not matter because each entry is checked on its own.
        Map<ResourceKey<CreativeModeTab>, String> expected = Map.of(
                CreativeModeTabs.BUILDING_BLOCKS, "evil_carved_pumpkin evil_jack_o_lantern",
                CreativeModeTabs.NATURAL_BLOCKS, "rotten_pumpkin",
                CreativeModeTabs.FUNCTIONAL_BLOCKS, "scarecrow evil_scarecrow small_jack_o_lantern small_evil_jack_o_lantern"
                        + " small_wicked_jack_o_lantern small_wicked_evil_jack_o_lantern",
                CreativeModeTabs.COMBAT, "ghostly_helmet ghostly_chestplate ghostly_leggings ghostly_boots",
                CreativeModeTabs.FOOD_AND_DRINKS, "pumpkin_soup pumpkin_cake",
                CreativeModeTabs.INGREDIENTS, "wicked_knowledge ghostly_essence wicked_resin hallowed_resin wicked_heart hallowed_heart");
        // The tab key is the failure message, so a mismatch names the tab it came from.
        expected.forEach((key, items) -> assertEquals(items, contents(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(key)), key.toString()));
    }

    @Test
    void everythingTheModRegistersHasAnEnglishName() {
        // Each registry is paired with the word that starts its translation keys; entries outside
        // the mod's namespace are skipped, so vanilla content is never checked.
        Map.of("block", BuiltInRegistries.BLOCK, "item", BuiltInRegistries.ITEM, "entity", BuiltInRegistries.ENTITY_TYPE,
                "effect", BuiltInRegistries.MOB_EFFECT).forEach((kind, registry) -> registry.listElements()
                .map(holder -> holder.key().identifier()).filter(id -> id.getNamespace().equals(Seasonal.MOD_ID)).forEach(id -> {
                    // Items ask for their own description id; the rest build one, so the entity
                    // "ghost" gives "entity.seasonal.ghost" and an effect gives
                    // "effect.seasonal.<path>".
                    String key = kind.equals("item") ? BuiltInRegistries.ITEM.getValue(id).getDescriptionId() : kind + ".seasonal." + id.getPath();
                    // A missing translation resolves back to the key itself, so equality here
                    // means the entry is absent.
                    assertNotEquals(key, Component.translatable(key).getString());
                }));
    }
}
