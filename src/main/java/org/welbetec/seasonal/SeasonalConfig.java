/*
 * Keeps the mod's settings as public fields on one shared instance that callers reach through
 * get(). load reads seasonal.json from the platform's config directory with Gson and swaps in the
 * parsed object, then always writes the instance back out.
 */
package org.welbetec.seasonal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.welbetec.seasonal.platform.Services;

public final class SeasonalConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Starts as the defaults, so get() returns a usable object even before load runs or when
     * reading fails.
     */
    private static SeasonalConfig instance = new SeasonalConfig();

    public boolean logDirtBlock = true;

    public int magicNumber = 42;

    public String magicNumberIntroduction = "The magic number is... ";

    public List<String> items = new ArrayList<>(List.of("minecraft:iron_ingot"));

    public double scarecrowRadius = 15.0;

    public static SeasonalConfig get() {
        return instance;
    }

    private static Path path() {
        return Services.PLATFORM.configDirectory().resolve(Seasonal.MOD_ID + ".json");
    }

    static void load() {
        Path path = path();
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                SeasonalConfig loaded = GSON.fromJson(reader, SeasonalConfig.class);
                // Gson returns null for an empty file, and the defaults are kept then.
                if (loaded != null) {
                    instance = loaded;
                }
            } catch (IOException | RuntimeException e) {
                // RuntimeException covers malformed JSON as well as I/O errors; the defaults stay
                // in place.
                Seasonal.LOGGER.error("Could not read {}, using defaults", path, e);
            }
        }
        // Runs even after a failed read, so an unreadable file is overwritten with the current
        // defaults.
        save();
    }

    public static void save() {
        Path path = path();
        try {
            // Creating the directory first lets the very first save succeed.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(instance, writer);
            }
        } catch (IOException e) {
            Seasonal.LOGGER.error("Could not write {}", path, e);
        }
    }
}
