// Stand-in of the game's ItemEntity: only the members the mod calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A stack lying in the world: falls, slides to a stop, is taken once its pickup delay is over. */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int age;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityTypes.ITEM, level);
        snapTo(x, y, z, random.nextFloat() * 360.0f, 0.0f);
        setDeltaMovement(random.nextDouble() * 0.2 - 0.1, 0.2, random.nextDouble() * 0.2 - 0.1);
        setItem(stack);
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { this.item = stack; }
    public boolean hasPickUpDelay() { return pickupDelay > 0; }
    public void setDefaultPickUpDelay() { pickupDelay = 10; }

    /**
     * Stacks never merge with nearby item entities here, unlike in the game.
     */
    @Override
    public void tick() {
        if (item.isEmpty()) {
            discard();
            return;
        }
        super.tick();
        if (pickupDelay > 0) pickupDelay--;
        setDeltaMovement(getDeltaMovement().add(0.0, isNoGravity() ? 0.0 : isInWater() ? 0.01 : -0.04, 0.0));
        move(getDeltaMovement());
        Vec3 motion = getDeltaMovement();
        // Ground friction is fixed here; the game uses the friction of the block underneath, so
        // items slide farther on ice.
        double friction = onGround() ? 0.6 * 0.98 : 0.98;
        setDeltaMovement(motion.x * friction, motion.y * 0.98, motion.z * friction);
        applyInsideBlocks();
        if (++age >= 6000) discard();
    }

    public void playerTouch(Player player) {
        if (isRemoved() || hasPickUpDelay() || item.isEmpty()) return;
        int before = item.getCount();
        player.getInventory().add(item);
        if (item.getCount() < before) player.take(this, before - item.getCount());
        if (item.isEmpty()) discard();
    }
}
