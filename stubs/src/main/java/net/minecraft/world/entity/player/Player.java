// Stand-in of the game's Player: only the members the mod calls.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;

import org.jspecify.annotations.Nullable;

/** Its selected hotbar slot is the main hand; picks up the items it touches. */
public abstract class Player extends LivingEntity {
    private static int nextContainerId;

    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final FoodData foodData = new FoodData();
    private final List<Component> receivedMessages = new ArrayList<>();
    private GameType gameType = GameType.SURVIVAL;
    public @Nullable AbstractContainerMenu containerMenu;

    protected Player(Level level) { super(EntityTypes.PLAYER, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1);
    }

    public Inventory getInventory() { return inventory; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public FoodData getFoodData() { return foodData; }
    public @Nullable GameType gameMode() { return gameType; }
    public void setGameMode(GameType gameType) { this.gameType = gameType; }
    public boolean isCreative() { return gameMode() == GameType.CREATIVE; }
    public boolean hasInfiniteMaterials() { return isCreative(); }
    public boolean canEat(boolean canAlwaysEat) { return isCreative() || canAlwaysEat || foodData.needsFood(); }
    /**
     * Always true here; the game refuses between teammates when friendly fire is off.
     */
    public boolean canHarmPlayer(Player other) { return true; }
    public void awardStat(Object stat) { }

    @Override
    public boolean isSpectator() { return gameMode() == GameType.SPECTATOR; }

    @Override
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        // Creative here blocks every source, void damage too; in the game those sources still
        // reach creative players.
        return super.isInvulnerableTo(level, source) || isCreative() || isSpectator();
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.setSelectedItem(stack);
        else super.setItemSlot(slot, stack);
    }

    /** Opens the provider's menu, closing any open one; empty when it gives none. */
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        closeContainer();
        // One counter for all players that never wraps; the game counts per player, cycling 1 to
        // 100.
        int id = ++nextContainerId;
        containerMenu = provider.createMenu(id, inventory, this);
        return containerMenu == null ? OptionalInt.empty() : OptionalInt.of(id);
    }

    public void closeContainer() {
        AbstractContainerMenu menu = containerMenu;
        containerMenu = null;
        if (menu != null) menu.removed(this);
    }

    public void sendSystemMessage(Component message) { receivedMessages.add(message); }
    /**
     * The overlay flag is ignored; in the game it shows the message above the hotbar.
     */
    public void sendSystemMessage(Component message, boolean overlay) { receivedMessages.add(message); }

    public List<Component> getReceivedMessages() { return receivedMessages; }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
        if (containerMenu != null && !containerMenu.stillValid(this)) closeContainer();
        if (!isSpectator() && isAlive() && level() instanceof ServerLevel level) {
            for (ItemEntity item : level.getEntitiesOfClass(ItemEntity.class, getBoundingBox().inflate(1.0, 0.5, 1.0))) {
                item.playerTouch(this);
            }
        }
    }

    /** A dead player stays in the level until respawned. */
    @Override
    protected void tickDeath() { deathTime++; }
}
