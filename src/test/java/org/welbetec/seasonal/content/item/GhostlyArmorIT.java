/*
 * Checks the ghostly armour set's invisibility veil on a player. Before each test the player is
 * added both to the level and to the server's player list. ticks() advances the whole server, not
 * just the level. dress(n) equips the first n pieces, and zombieAt puts a still zombie targeting
 * the player. A cleared or kept target then shows whether the veil made the zombie let go.
 */
package org.welbetec.seasonal.content.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.TestGame;
import org.welbetec.seasonal.content.ModItems;

/** Job 28: the ghostly set's veil, kept by each loader's server hooks as the server ticks. */
class GhostlyArmorIT {
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void join() {
        level = TestGame.level();
        player = new ServerPlayer(level);
        level.addFreshEntity(player);
        level.getServer().getPlayerList().add(player);
    }

    /** The first pieces of the set, each in its own slot. */
    private void dress(int pieces) {
        for (var piece : GhostlyArmor.pieces().subList(0, pieces)) {
            ItemStack stack = new ItemStack(piece.get());
            // Each piece goes into the slot its equippable component names, so a piece without
            // that component fails here.
            player.setItemSlot(stack.get(DataComponents.EQUIPPABLE).slot(), stack);
        }
    }

    /** A still zombie at x, set on the player. */
    private Zombie zombieAt(double x) {
        Zombie zombie = EntityTypes.ZOMBIE.create(level, null);
        zombie.setNoAi(true);
        zombie.setPos(x, 0, 0);
        level.addFreshEntity(zombie);
        zombie.setTarget(player);
        return zombie;
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            level.getServer().tickServer();
        }
    }

    @Test
    void theFullSetVeilsItsWearerFromAZombieAndThreePiecesDoNot() {
        dress(4);
        Zombie zombie = zombieAt(4);
        ticks(10);
        assertTrue(player.isInvisible());
        // Within 10 ticks the full set both turns the player invisible and clears the zombie's
        // target.
        assertNull(zombie.getTarget());
        // Taking off the helmet leaves three pieces. The re-aimed zombie must then keep its target
        // and the player must become visible.
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        zombie.setTarget(player);
        ticks(10);
        assertFalse(player.isInvisible());
        assertSame(player, zombie.getTarget());
    }

    @Test
    void aStrikeTearsTheVeilFor200TicksButBeingStruckDoesNot() {
        dress(4);
        Zombie zombie = zombieAt(2);
        // Being struck by the zombie leaves the veil on. The player striking the zombie afterwards
        // tears it.
        player.hurtServer(level, level.damageSources().mobAttack(zombie), 1);
        ticks(1);
        assertTrue(player.isInvisible());
        zombie.hurtServer(level, level.damageSources().playerAttack(player), 1);
        ticks(1);
        assertFalse(player.isInvisible());
        zombie.setTarget(player);
        // Counting the tick after the strike, 1 + 198 = 199 ticks keep the veil torn and the
        // zombie on the player. The 200th tick restores it, and within 10 more the target is
        // dropped.
        ticks(198);
        assertFalse(player.isInvisible());
        assertSame(player, zombie.getTarget());
        ticks(1);
        assertTrue(player.isInvisible());
        ticks(10);
        assertNull(zombie.getTarget());
    }

    @Test
    void theSetMatchesIronAndIsMendedWithEssence() {
        var iron = List.of(Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS, Items.IRON_BOOTS);
        for (int i = 0; i < 4; i++) {
            ItemStack ghostly = new ItemStack(GhostlyArmor.pieces().get(i).get());
            ItemStack counterpart = new ItemStack(iron.get(i));
            // Each piece matches its iron counterpart in attribute modifiers, durability and
            // enchantability, and only ghostly essence repairs it.
            assertEquals(counterpart.get(DataComponents.ATTRIBUTE_MODIFIERS), ghostly.get(DataComponents.ATTRIBUTE_MODIFIERS));
            assertEquals(counterpart.getMaxDamage(), ghostly.getMaxDamage());
            assertEquals(counterpart.get(DataComponents.ENCHANTABLE), ghostly.get(DataComponents.ENCHANTABLE));
            assertTrue(ghostly.isValidRepairItem(new ItemStack(ModItems.GHOSTLY_ESSENCE.get())));
            assertFalse(ghostly.isValidRepairItem(new ItemStack(Items.IRON_INGOT)));
        }
        dress(4);
        // The full set gives an armour value of 15.
        assertEquals(15.0, player.getAttributeValue(Attributes.ARMOR));
    }

    @Test
    void potionsAndSpectatorsAreLeftAloneAndOnlyMobsInRangeAreShakenOff() {
        // Invisibility from a potion shows after one tick, and the armour must not interfere with
        // it.
        player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 100));
        ticks(1);
        assertTrue(player.isInvisible());
        player.removeEffect(MobEffects.INVISIBILITY);
        player.setGameMode(GameType.SPECTATOR);
        // In spectator mode the full set must not turn the player invisible. A flag set by hand
        // must also survive a piece coming off.
        dress(4);
        ticks(1);
        assertFalse(player.isInvisible());
        player.setInvisible(true);
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        ticks(1);
        assertTrue(player.isInvisible());

        player.setGameMode(GameType.SURVIVAL);
        Zombie near = zombieAt(40);
        // The zombie at 40 must let go while the one at 60 keeps its target, so the shaking-off
        // range lies between 40 and 60.
        Zombie far = zombieAt(60);
        dress(4);
        ticks(10);
        assertNull(near.getTarget());
        assertSame(player, far.getTarget());
    }
}
