/*
 * Tests the wicked haze fog by giving a player a 30-tick haze in a TestGame level, ticking in
 * steps of 10, and reading strength, fog end and fog start from the WickedHaze static methods on
 * the live effect instance. An infinite-duration instance is checked last.
 */
package org.welbetec.seasonal.content.effect;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;

import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.TestGame;
import org.welbetec.seasonal.content.ModEffects;

/** Job 29: the haze draws the fog in at full strength and lets it out over its last second. */
class WickedHazeIT {

    @Test
    void theHazeIsThickUntilItsLastSecondThenThinsAsItRunsOut() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        player.addEffect(new MobEffectInstance(ModEffects.wickedHaze(), 30));
        // Each row is strength, fog end at a far distance of 64 and fog start, read after 10 and
        // then 20 ticks. 35.5 lies halfway from 7 to 64 at strength 0.5, and each start is a fifth
        // of its end. The empty third row marks the effect as gone after 30 ticks.
        float[][] expected = {{1.0F, 7.0F, 1.4F}, {0.5F, 35.5F, 7.1F}, {}};
        for (float[] fog : expected) {
            for (int i = 0; i < 10; i++) {
                level.tick();
            }
            MobEffectInstance haze = player.getEffect(ModEffects.wickedHaze());
            if (fog.length == 0) {
                assertNull(haze);
                break;
            }
            assertEquals(fog[0], WickedHaze.strength(haze));
            assertEquals(fog[1], WickedHaze.fogEnd(haze, 64.0F), 1.0E-4);
            assertEquals(fog[2], WickedHaze.fogStart(fog[1]), 1.0E-4);
        }
        MobEffectInstance forever = new MobEffectInstance(ModEffects.wickedHaze(), MobEffectInstance.INFINITE_DURATION);
        // A never-ending haze stays at the thickest fog end of 7.
        assertEquals(7.0F, WickedHaze.fogEnd(forever, 64.0F));
    }
}
