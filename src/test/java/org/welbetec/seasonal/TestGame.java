package org.welbetec.seasonal;

import net.minecraft.server.level.ServerLevel;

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
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh overworld on its own server, in a started game. */
    public static ServerLevel level() {
        start(false);
        return new ServerLevel();
    }
}
