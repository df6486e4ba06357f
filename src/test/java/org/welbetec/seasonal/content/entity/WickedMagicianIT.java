/*
 * Checks how the magician calls bats, casts the haze effect and blinks away when crowded, using
 * GhostIT's helpers. wildBats() counts only bats with no owner reference inside a box around the
 * origin. The count therefore covers the bats the magician calls and those the test spawns wild,
 * not summoned ones.
 */
package org.welbetec.seasonal.content.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.content.ModEffects;
import org.welbetec.seasonal.content.ModEntityTypes;

/** Job 24: the Wicked Magician's spells. */
class WickedMagicianIT {

    static List<WickedBat> wildBats(ServerLevel level) {
        // The box runs from -30 to 30 across and from -5 to 30 in height.
        return level.getEntitiesOfClass(WickedBat.class, new AABB(-30, -5, -30, 30, 30, 30), bat -> bat.getOwnerReference() == null);
    }

    @Test
    void theMagicianCallsBatsOnItsTargetHexesItAndBlinksAwayFromIt() {
        ServerLevel level = GhostIT.night();
        ServerPlayer player = GhostIT.player(level, 0, 0);
        WickedMagician magician = GhostIT.spawn(level, ModEntityTypes.WICKED_MAGICIAN.get(), 10, 0, 0);
        GhostIT.tickUntil(level, 300, () -> !wildBats(level).isEmpty());
        List<WickedBat> bats = wildBats(level);
        // One call brings either two or three bats, all aimed at the player.
        assertTrue(bats.size() == 2 || bats.size() == 3);
        bats.forEach(bat -> assertEquals(player, bat.getTarget()));
        GhostIT.tickUntil(level, 300, () -> player.hasEffect(ModEffects.wickedHaze()));
        assertTrue(player.hasEffect(ModEffects.wickedHaze()));

        // Crowded, it blinks at least five blocks away.
        magician.snapTo(2, 0, 0, 0, 0);
        // Stops once the magician has moved more than 2 blocks in a single tick (a squared
        // distance above 4). It must then be at least 5 blocks (25 squared) from the player.
        GhostIT.tickUntil(level, 60, () -> magician.distanceToSqr(magician.xo, magician.yo, magician.zo) > 4);
        assertTrue(magician.distanceToSqr(player) >= 25);
    }

    @Test
    void noMoreBatsAreCalledWhileFiveWildOnesAreNear() {
        ServerLevel level = GhostIT.night();
        ServerPlayer player = GhostIT.player(level, 0, 0);
        for (int i = 0; i < 5; i++) {
            // Five wild bats without AI wait at x 10, y 3, z 0 to 4, beside where the magician
            // appears.
            GhostIT.spawn(level, ModEntityTypes.WICKED_BAT.get(), 10, 3, i).setNoAi(true);
        }
        GhostIT.spawn(level, ModEntityTypes.WICKED_MAGICIAN.get(), 10, 0, 0);
        GhostIT.tickUntil(level, 300, () -> player.hasEffect(ModEffects.wickedHaze()));
        // Always false, so a full 200 ticks pass after the haze, and the count must still be
        // exactly 5.
        GhostIT.tickUntil(level, 200, () -> false);
        assertEquals(5, wildBats(level).size());
    }
}
