/*
 * Follows one whistle through two summonings by a player with gravity off. It covers the first
 * use, the refusals while the band is out, the band leaving on a timer, and a band discarded by
 * hand. WickedBat.summonedBy finds the bats each check counts. The whistle's damage value and
 * cooldown show whether a use went through.
 */
package org.welbetec.seasonal.content.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.TestGame;
import org.welbetec.seasonal.content.ModItems;
import org.welbetec.seasonal.content.entity.WickedBat;

/** Job 25: the hollow whistle calls a band of wicked bats. */
class HollowWhistleIT {

    @Test
    void theWhistleCallsThreeBatsWhoGoAfterTheirTimeAndTakeTheCooldownWithThem() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = new ServerPlayer(level);
        player.setNoGravity(true);
        level.addFreshEntity(player);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HOLLOW_WHISTLE.get()));
        ItemStack whistle = player.getMainHandItem();

        // A successful call returns CONSUME and adds three bats with 16 health and 6 attack
        // damage. It costs one point of durability and starts a cooldown.
        assertEquals(InteractionResult.CONSUME, player.gameMode.useItem(player, level, whistle, InteractionHand.MAIN_HAND));
        List<WickedBat> bats = WickedBat.summonedBy(level, player);
        assertEquals(3, bats.size());
        for (WickedBat bat : bats) {
            assertEquals(16.0F, bat.getHealth());
            assertEquals(6.0, bat.getAttributeValue(Attributes.ATTACK_DAMAGE));
        }
        assertEquals(1, whistle.getDamageValue());
        assertTrue(player.getCooldowns().isOnCooldown(whistle));
        // A use while the cooldown runs returns PASS and does nothing.
        assertEquals(InteractionResult.PASS, player.gameMode.useItem(player, level, whistle, InteractionHand.MAIN_HAND));

        // Even off cooldown, it is refused while the band is out.
        player.getCooldowns().removeCooldown(player.getCooldowns().getCooldownGroup(whistle));
        // With the cooldown removed, the use still fails with a message while bats are out. It
        // adds no bats and costs no durability.
        assertEquals(InteractionResult.FAIL, player.gameMode.useItem(player, level, whistle, InteractionHand.MAIN_HAND));
        assertEquals("Your bats are still out", player.getReceivedMessages().getLast().getString());
        assertEquals(3, WickedBat.summonedBy(level, player).size());
        assertEquals(1, whistle.getDamageValue());

        // A 1000-tick cooldown is set, yet the band leaves well before it would end.
        player.getCooldowns().addCooldown(whistle, 1000);
        // 599 ticks leave all three bats. The 600th removes them all and clears the cooldown with
        // them.
        for (int i = 0; i < 599; i++) {
            level.tick();
        }
        assertEquals(3, WickedBat.summonedBy(level, player).size());
        // The first bat carried the tune: four notes in all.
        assertEquals(4, level.sounds.stream().filter(sound -> sound.sound() == SoundEvents.NOTE_BLOCK_FLUTE.value()).count());
        level.tick();
        assertTrue(WickedBat.summonedBy(level, player).isEmpty());
        assertFalse(player.getCooldowns().isOnCooldown(whistle));

        // A band cut short takes the cooldown with its last bat.
        whistle.use(level, player, InteractionHand.MAIN_HAND);
        bats = WickedBat.summonedBy(level, player);
        bats.getFirst().discard();
        assertTrue(player.getCooldowns().isOnCooldown(whistle));
        bats.forEach(Entity::discard);
        assertFalse(player.getCooldowns().isOnCooldown(whistle));
        assertEquals(2, whistle.getDamageValue());
    }
}
