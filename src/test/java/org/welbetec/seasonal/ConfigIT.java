/*
 * Runs SeasonalConfig.load three times against one temporary config folder: with no file, with an
 * unparseable file and with a partial file. After each run it checks the loaded values and what
 * was written back.
 */
package org.welbetec.seasonal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 4: seasonal.json in the running loader's config folder. */
class ConfigIT {

    @TempDir
    static Path configDir;

    @Test
    void theFileIsCreatedReadBackCompletedAndReplacedWhenUnreadable() throws Exception {
        // Both loaders' folder properties point at the temp folder, so whichever jar is on the
        // class path writes there; they are set before the first load.
        System.setProperty("fabric.configDir", configDir.toString());
        System.setProperty("neoforge.configDir", configDir.toString());
        Path file = configDir.resolve("seasonal.json");

        SeasonalConfig.load();
        assertEquals(15.0, JsonParser.parseString(Files.readString(file)).getAsJsonObject().get("scarecrowRadius").getAsDouble());

        // Broken JSON falls back to the defaults, and the file is rewritten as a parseable object.
        Files.writeString(file, "{ not json");
        SeasonalConfig.load();
        assertEquals(15.0, SeasonalConfig.get().scarecrowRadius);
        assertTrue(JsonParser.parseString(Files.readString(file)).isJsonObject());

        // An older file without the newer keys: its values are read, the missing keys written back.
        Files.writeString(file, "{\"scarecrowRadius\": 4.5}");
        SeasonalConfig.load();
        assertEquals(4.5, SeasonalConfig.get().scarecrowRadius);
        assertEquals(42, JsonParser.parseString(Files.readString(file)).getAsJsonObject().get("magicNumber").getAsInt());
    }
}
