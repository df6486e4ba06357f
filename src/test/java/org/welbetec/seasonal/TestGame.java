package org.welbetec.seasonal;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.StemBlock;

import org.welbetec.seasonal.content.block.CauldronBrewing;
import org.welbetec.seasonal.content.block.PumpkinRot;
import org.welbetec.seasonal.content.entity.BossRules;
import org.welbetec.seasonal.content.item.GhostlyArmor;

import standin.Launch;

/**
 * Starts the stand-in game once per test JVM, with the loader that this test run names (each
 * failsafe run in mod/pom.xml puts one loader's jar on the class path and names that loader).
 */
public final class TestGame {

    public static final String LOADER = System.getProperty("seasonal.loader", "fabric");

    private static boolean started;

    private TestGame() {
    }

    public static synchronized void start(boolean client) {
        if (started) {
            return;
        }
        started = true;
        try {
            Launch.start(LOADER, client, TestGame.class.getClassLoader());
            followMixins();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The stand-in applies no mixins: each server mixin that the Fabric jar's mixin config lists is
     * followed here, its handler's code run at the hook where the mixin injects it.
     */
    private static void followMixins() throws Exception {
        var config = TestGame.class.getResourceAsStream("/seasonal.fabric.mixins.json");
        if (config == null) {
            return;
        }
        JsonArray mixins;
        try (Reader reader = new InputStreamReader(config, StandardCharsets.UTF_8)) {
            mixins = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("mixins");
        }
        if (mixins.contains(new JsonPrimitive("MobMixin"))) {
            // At the head of Mob.setTarget.
            Mob.ALLOW_TARGET.add((mob, target) -> BossRules.mayTarget(mob, target) && GhostlyArmor.mayTarget(mob, target));
        }
        if (mixins.contains(new JsonPrimitive("StemBlockMixin"))) {
            // At the end of a stem's random tick, when it changed the block.
            ServerLevel.CROP_GROWN.add((level, pos, before, after) -> {
                if (before.getBlock() instanceof StemBlock) {
                    PumpkinRot.onCropGrown(level, pos, before, after);
                }
            });
        }
        if (mixins.contains(new JsonPrimitive("ItemEntityMixin"))) {
            // At the end of an item entity's tick.
            ServerLevel.ENTITY_TICKED.add(entity -> {
                if (entity instanceof ItemEntity item) {
                    CauldronBrewing.tick(item);
                }
            });
        }
    }

    /** A fresh overworld on its own server, in a started game. */
    public static ServerLevel level() {
        start(false);
        return new ServerLevel();
    }
}
