// Stand-in of the game's FogRenderer: only the members the mod calls.
package net.minecraft.client.renderer.fog;

import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.ClientLevel;

public class FogRenderer {
    /** Hooks (a loader's events) that may change each frame's fog once it is set up. */
    public static final List<BiConsumer<Camera, FogData>> SET_UP = new ArrayList<>();
    private static final float SKY_RED = 0.75F, SKY_GREEN = 0.85F, SKY_BLUE = 1.0F;

    public FogData setupFog(Camera camera, int renderDistanceChunks, DeltaTracker deltaTracker,
            float darkenWorldAmount, ClientLevel level) {
        FogData fog = new FogData();
        float distance = renderDistanceChunks * 16.0F;
        fog.renderDistanceStart = distance * 0.9F;
        fog.renderDistanceEnd = distance;
        fog.environmentalStart = fog.renderDistanceStart;
        fog.environmentalEnd = distance;
        float light = 1.0F - darkenWorldAmount;
        fog.color.set(SKY_RED * light, SKY_GREEN * light, SKY_BLUE * light, 1.0F);
        for (BiConsumer<Camera, FogData> hook : SET_UP) hook.accept(camera, fog);
        return fog;
    }
}
