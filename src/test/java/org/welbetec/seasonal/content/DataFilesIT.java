/*
 * Walks the source resource trees, the shared main tree and the running loader's own, for recipe,
 * loot_table and loot_modifiers JSON. Each file is loaded by its relative path from the class
 * path, so it must also be in the jar. The started game's registries are then used to check that
 * every item, tag and block named exists and that recipe patterns use only defined keys. Loot
 * tables must belong to an existing block or entity, and modifier references must resolve among
 * the files read. It finally requires witch drops gated on a player kill and a loot table for
 * every mod block that has an item.
 */
package org.welbetec.seasonal.content;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.TestGame;

/** Job 36: the recipes, loot tables and loot modifiers shipped for the game, read from the loader's jar. */
class DataFilesIT {

    /** The data files of the shared and this loader's trees, by path, read from the jar. */
    private static Map<String, JsonObject> files() throws Exception {
        // Keys are paths relative to the resources root, for example data/seasonal/recipe/x.json;
        // a path present in both trees is read from the jar twice and stored once.
        Map<String, JsonObject> out = new HashMap<>();
        for (String tree : List.of("main", TestGame.LOADER)) {
            // The path is relative to the working directory, so the test expects to run one level
            // below the source folder.
            Path root = Path.of("../src", tree, "resources");
            try (Stream<Path> walk = Files.walk(root)) {
                for (Path file : walk.filter(p -> p.toString().matches(".*/data/.*/(recipe|loot_table|loot_modifiers)/.*\\.json")).toList()) {
                    // The relative path doubles as the class-path resource name.
                    String name = root.relativize(file).toString();
                    var in = DataFilesIT.class.getClassLoader().getResourceAsStream(name);
                    assertNotNull(in, name + " is not in the jar");
                    try (var reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                        out.put(name, JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            }
        }
        return out;
    }

    private static void assertItem(String file, JsonElement ingredient) {
        // An array ingredient is checked element by element, recursively.
        if (ingredient.isJsonArray()) {
            ingredient.getAsJsonArray().forEach(one -> assertItem(file, one));
            return;
        }
        String id = ingredient.getAsString();
        // A "#" prefix names an item tag, which must have at least one member; any other string
        // must be a registered item id.
        if (id.startsWith("#")) {
            assertFalse(BuiltInRegistries.ITEM.getTagOrEmpty(TagKey.create(Registries.ITEM, Identifier.parse(id.substring(1)))).isEmpty(),
                    file + ": empty tag " + id);
        } else {
            assertTrue(BuiltInRegistries.ITEM.containsKey(Identifier.parse(id)), file + ": no item " + id);
        }
    }

    private static boolean has(Map<String, JsonObject> files, String folder, String id) {
        Identifier i = Identifier.parse(id);
        // Maps "ns:path" to its file key, for example minecraft:entities/witch in loot_table
        // becomes data/minecraft/loot_table/entities/witch.json.
        return files.containsKey("data/" + i.getNamespace() + "/" + folder + "/" + i.getPath() + ".json");
    }

    /** Every item and block named in a loot table, at any depth. */
    private static void walkLoot(String file, JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(e -> walkLoot(file, e));
        } else if (element.isJsonObject()) {
            JsonObject json = element.getAsJsonObject();
            // The type is compared as JSON text, quotes included; an object with no type yields
            // "null" and never matches.
            if (String.valueOf(json.get("type")).equals("\"minecraft:item\"")) {
                assertItem(file, json.get("name"));
            }
            if (json.has("block")) {
                assertTrue(BuiltInRegistries.BLOCK.containsKey(Identifier.parse(json.get("block").getAsString())), file);
            }
            // Every value of every object is visited, so items nested in pools, entries and
            // conditions are all checked.
            json.entrySet().forEach(e -> walkLoot(file, e.getValue()));
        }
    }

    @Test
    void everyItemNamedIsRegisteredAndEveryBlockItemDrops() throws Exception {
        // The registries have to be filled before any id lookup below.
        TestGame.start(false);
        Map<String, JsonObject> files = files();
        assertTrue(files.keySet().stream().anyMatch(f -> f.contains("/recipe/")), "no recipes read");
        files.forEach((file, json) -> {
            if (file.contains("/recipe/")) {
                // Recipes with a key are treated as shaped: every non-space character of the
                // pattern must be a key entry.
                if (json.has("key")) {
                    JsonObject key = json.getAsJsonObject("key");
                    key.entrySet().forEach(e -> assertItem(file, e.getValue()));
                    json.getAsJsonArray("pattern").forEach(row -> row.getAsString().chars()
                            .filter(c -> c != ' ').forEach(c -> assertTrue(key.has(Character.toString(c)), file + ": " + (char) c)));
                } else {
                    // Any other recipe must have an ingredients array, or getAsJsonArray returns
                    // null and the test fails on it.
                    json.getAsJsonArray("ingredients").forEach(i -> assertItem(file, i));
                }
                assertItem(file, json.getAsJsonObject("result").get("id"));
            } else if (file.contains("/loot_table/")) {
                // blocks/<block>.json, entities/<type>[/...].json
                String[] path = file.replace(".json", "").split("/");
                // Every folder other than blocks is looked up as an entity type.
                var registry = path[3].equals("blocks") ? BuiltInRegistries.BLOCK : BuiltInRegistries.ENTITY_TYPE;
                // The name may be registered under either the seasonal or the minecraft namespace.
                assertTrue(registry.containsKey(Identifier.fromNamespaceAndPath("seasonal", path[4]))
                        || registry.containsKey(Identifier.withDefaultNamespace(path[4])), file + ": nothing drops by it");
                walkLoot(file, json);
            } else if (json.has("table")) {
                assertTrue(has(files, "loot_table", json.get("table").getAsString()), file);
            } else {
                json.getAsJsonArray("entries").forEach(e -> assertTrue(has(files, "loot_modifiers", e.getAsString()), file));
            }
        });
        // A witch killed by a player drops wicked knowledge on each loader, by the witch's table or a modifier of it.
        assertTrue(files.entrySet().stream().anyMatch(e -> e.getValue().toString().contains("minecraft:killed_by_player")
                && (e.getKey().endsWith("minecraft/loot_table/entities/witch.json") || e.getValue().toString().contains("minecraft:entities/witch"))),
                "no wicked knowledge from witches");
        // Every block of the mod that has an item drops something by its own table.
        BuiltInRegistries.BLOCK.listElements()
                .filter(ref -> ref.key().identifier().getNamespace().equals("seasonal") && ref.value().asItem() != Items.AIR)
                .forEach(ref -> assertTrue(has(files, "loot_table", "seasonal:blocks/" + ref.key().identifier().getPath()),
                        "no loot table for " + ref.key().identifier()));
    }
}
