/*
 * Sets up the mod at start-up and builds identifiers in its namespace. init loads the config
 * before touching any content holder, then touches the holders in a fixed order and logs the
 * platform's name. The game-test holder is touched only in a development environment.
 */
package org.welbetec.seasonal;

import net.minecraft.resources.Identifier;

import org.welbetec.seasonal.content.ModBlockEntities;
import org.welbetec.seasonal.content.ModBlocks;
import org.welbetec.seasonal.content.ModCreativeTabs;
import org.welbetec.seasonal.content.ModEffects;
import org.welbetec.seasonal.content.ModEntityTypes;
import org.welbetec.seasonal.content.ModItems;
import org.welbetec.seasonal.content.ModMenus;
import org.welbetec.seasonal.content.ModParticles;
import org.welbetec.seasonal.content.worldgen.ModWorldgen;
import org.welbetec.seasonal.gametest.SeasonalGameTests;
import org.welbetec.seasonal.platform.Services;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Seasonal {

    public static final String MOD_ID = "seasonal";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private Seasonal() {
    }

    /**
     * The config is loaded first, so its values are in place before any content holder below is
     * touched.
     */
    public static void init() {
        SeasonalConfig.load();
        ModBlocks.touch();
        ModBlockEntities.touch();
        ModEntityTypes.touch();
        ModEffects.touch();
        ModParticles.touch();
        ModItems.touch();
        ModMenus.touch();
        ModCreativeTabs.touch();
        ModWorldgen.touch();
        if (Services.PLATFORM.isDevelopmentEnvironment()) {
            SeasonalGameTests.touch();
        }
        LOGGER.info("Seasonal initialising on {}", Services.PLATFORM.platformName());
    }

    /**
     * Prefixes the mod's namespace; for example id("ghost") gives the identifier with namespace
     * seasonal and path ghost.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
