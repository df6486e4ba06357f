package org.welbetec.seasonal.content.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import net.minecraft.world.item.Item;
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
        player = player();
    }

    private ServerPlayer player() {
        ServerPlayer joined = new ServerPlayer(level);
        level.addFreshEntity(joined);
        level.getServer().getPlayerList().add(joined);
        return joined;
    }

    /** Puts on the first {@code pieces} of the set, each in the slot it is worn in. */
    private static void dress(ServerPlayer wearer, int pieces) {
        for (var piece : GhostlyArmor.pieces().subList(0, pieces)) {
            ItemStack stack = new ItemStack(piece.get());
            wearer.setItemSlot(stack.get(DataComponents.EQUIPPABLE).slot(), stack);
        }
    }

    private Zombie zombieAt(double x) {
        Zombie zombie = EntityTypes.ZOMBIE.create(level, null);
        zombie.setNoAi(true);
        zombie.setPos(x, 0, 0);
        level.addFreshEntity(zombie);
        return zombie;
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            level.getServer().tickServer();
        }
    }

    @Test
    void theFullSetVeilsItsWearerFromAZombieAndThreePiecesDoNot() {
        dress(player, 4);
        Zombie zombie = zombieAt(4);
        zombie.setTarget(player);
        ticks(10);
        assertTrue(player.isInvisible());
        assertNull(zombie.getTarget());

        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        zombie.setTarget(player);
        ticks(10);
        assertFalse(player.isInvisible());
        assertSame(player, zombie.getTarget());
    }

    @Test
    void aStrikeTearsTheVeilFor200TicksButBeingStruckDoesNot() {
        dress(player, 4);
        Zombie zombie = zombieAt(2);
        player.hurtServer(level, level.damageSources().mobAttack(zombie), 1);
        ticks(1);
        assertTrue(player.isInvisible());

        zombie.hurtServer(level, level.damageSources().playerAttack(player), 1);
        ticks(1);
        assertFalse(player.isInvisible());
        zombie.setTarget(player);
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
        List<Item> iron = List.of(Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS, Items.IRON_BOOTS);
        for (int i = 0; i < 4; i++) {
            ItemStack ghostly = new ItemStack(GhostlyArmor.pieces().get(i).get());
            ItemStack counterpart = new ItemStack(iron.get(i));
            assertEquals(counterpart.get(DataComponents.ATTRIBUTE_MODIFIERS), ghostly.get(DataComponents.ATTRIBUTE_MODIFIERS));
            assertEquals(counterpart.getMaxDamage(), ghostly.getMaxDamage());
            assertEquals(counterpart.get(DataComponents.ENCHANTABLE), ghostly.get(DataComponents.ENCHANTABLE));
            assertTrue(ghostly.isValidRepairItem(new ItemStack(ModItems.GHOSTLY_ESSENCE.get())));
            assertFalse(ghostly.isValidRepairItem(new ItemStack(Items.IRON_INGOT)));
        }
        dress(player, 4);
        assertEquals(15.0, player.getAttributeValue(Attributes.ARMOR));
    }

    @Test
    void potionsAndSpectatorsAreLeftAloneAndOnlyMobsInRangeAreShakenOff() {
        player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 100));
        ServerPlayer spectator = player();
        spectator.setGameMode(GameType.SPECTATOR);
        dress(spectator, 4);
        ticks(1);
        assertTrue(player.isInvisible());
        assertFalse(spectator.isInvisible());
        spectator.setInvisible(true);
        spectator.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        ticks(1);
        assertTrue(spectator.isInvisible());

        player.removeEffect(MobEffects.INVISIBILITY);
        Zombie near = zombieAt(40);
        Zombie far = zombieAt(60);
        near.setTarget(player);
        far.setTarget(player);
        dress(player, 4);
        ticks(10);
        assertNull(near.getTarget());
        assertSame(player, far.getTarget());
    }
}
