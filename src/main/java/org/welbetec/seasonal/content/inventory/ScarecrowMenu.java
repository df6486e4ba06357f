/*
 * Builds the scarecrow's satchel screen. Its six satchel slots come first as menu indices 0 to 5,
 * followed by the player's inventory. Items can leave the satchel but never be placed into it. The
 * server menu holds the scarecrow and uses it for validity and for the link button. The client
 * menu, built from the container id alone, gets a fresh ScarecrowSatchel and no scarecrow. The
 * constructor calls startOpen on the satchel, and removed calls stopOpen.
 */
package org.welbetec.seasonal.content.inventory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModMenus;
import org.welbetec.seasonal.content.entity.ScarecrowEntity;
import org.welbetec.seasonal.content.entity.ScarecrowLinking;

/** The scarecrow's satchel: six take-only slots above the player's own inventory, plus a button
 *  that arms chest linking. Stays valid only while the scarecrow lives and the player is within
 *  eight blocks of it. */
public class ScarecrowMenu extends AbstractContainerMenu {
    /**
     * Button id that arrives through clickMenuButton to arm chest linking.
     */
    public static final int CHOOSE_CHEST_BUTTON = 0;
    public static final int SATCHEL_X = 35;
    public static final int SATCHEL_Y = 20;
    /**
     * Horizontal spacing between satchel slots. Slot n sits at x = 35 + 18n, so the sixth slot
     * lands at 125.
     */
    private static final int SLOT_PITCH = 18;
    public static final int INVENTORY_X = 8;
    public static final int INVENTORY_Y = 71;

    private final Container satchel;
    /** Null for the client-side menu; validity then comes from the satchel instead. */
    private final @Nullable ScarecrowEntity scarecrow;

    public ScarecrowMenu(int containerId, Inventory inventory) {
        // Client-side menu: its local satchel is filled by menu sync. With no scarecrow here, the
        // link button is ignored.
        this(containerId, inventory, new ScarecrowSatchel(), null);
    }

    public ScarecrowMenu(int containerId, Inventory inventory, Container satchel, @Nullable ScarecrowEntity scarecrow) {
        super(ModMenus.SCARECROW.get(), containerId);
        // Throws if the satchel holds fewer than SIZE slots.
        checkContainerSize(satchel, ScarecrowSatchel.SIZE);
        this.satchel = satchel;
        this.scarecrow = scarecrow;

        satchel.startOpen(inventory.player);
        for (int slot = 0; slot < ScarecrowSatchel.SIZE; slot++) {
            addSlot(new TakeOnlySlot(satchel, slot, SATCHEL_X + slot * SLOT_PITCH, SATCHEL_Y));
        }
        // Added after the satchel, so player slots begin at index SIZE. quickMoveStack depends on
        // this order.
        addStandardInventorySlots(inventory, INVENTORY_X, INVENTORY_Y);
    }

    @Override
    public boolean stillValid(Player player) {
        if (scarecrow == null) {
            return satchel.stillValid(player);
        }
        // Strictly under eight blocks. A dead or removed scarecrow fails the check and the menu
        // closes.
        return scarecrow.isAlive() && scarecrow.distanceTo(player) < 8.0F;
    }

    @Override
    public boolean clickMenuButton(Player player, int button) {
        // The scarecrow is null on the client copy, so only the server-side menu arms linking. The
        // screen is then closed.
        if (button == CHOOSE_CHEST_BUTTON && scarecrow != null && player instanceof ServerPlayer serverPlayer) {
            ScarecrowLinking.arm(serverPlayer, scarecrow);
            serverPlayer.closeContainer();
            return true;
        }
        return false;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        Slot slot = slots.get(slotIndex);
        // Shift-clicks from the player's own slots do nothing, since the satchel refuses all
        // placement anyway.
        if (slot == null || !slot.hasItem() || slotIndex >= ScarecrowSatchel.SIZE) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        // reverse=true fills the player range from its last slot backwards.
        if (!moveItemStackTo(stack, ScarecrowSatchel.SIZE, slots.size(), true)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Returns the pre-move copy. The caller repeats the shift-click while it gets back a
        // matching non-empty stack, and an EMPTY from a failed move ends that loop.
        return moved;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        satchel.stopOpen(player);
    }

    private static final class TakeOnlySlot extends Slot {
        private TakeOnlySlot(Container container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return false;
        }
    }
}
