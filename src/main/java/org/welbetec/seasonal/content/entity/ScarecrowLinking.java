package org.welbetec.seasonal.content.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

import org.welbetec.seasonal.content.ModParticles;
import org.welbetec.seasonal.content.inventory.ItemSinks;

/**
 * Links a scarecrow to its chest: the player arms a scarecrow, then right-clicks
 * the block to use. Pending links are held per player, one at a time; arming
 * again overwrites the previous one.
 */
public final class ScarecrowLinking {

    private ScarecrowLinking() {}

    /**
     * Maps a player's UUID to the scarecrow's runtime entity id. It is held only in memory.
     */
    private static final Map<UUID, Integer> ARMED = new HashMap<>();

    /** Arms the scarecrow for the next chest the player right-clicks. */
    public static void arm(ServerPlayer player, ScarecrowEntity scarecrow) {
        ARMED.put(player.getUUID(), scarecrow.getId());
        player.sendSystemMessage(
                Component.translatable("message.seasonal.scarecrow.choose_chest"), true);
    }

    /**
     * Handles a right-clicked block for a player with a pending link. Returns
     * true if the click was used up by linking.
     */
    public static boolean onRightClickBlock(Player player, BlockPos pos) {
        // The pending link is taken off before any check, so the next right-click uses it up
        // whatever the outcome.
        Integer id = ARMED.remove(player.getUUID());
        if (id == null) return false;
        if (!(player instanceof ServerPlayer sp) || !(sp.level() instanceof ServerLevel level)) return false;

        if (!(level.getEntity(id) instanceof ScarecrowEntity scarecrow) || !scarecrow.isAlive()) {
            // The click is still consumed when the scarecrow is gone or dead, so the block doesn't
            // react.
            return true;
        }
        if (!ItemSinks.isSink(level, pos)) {
            sp.sendSystemMessage(
                    Component.translatable("message.seasonal.scarecrow.not_a_chest"), true);
            return true;
        }
        // The dimension is stored with the position so loadedChest can reject a chest in another
        // dimension.
        scarecrow.setChest(GlobalPos.of(level.dimension(), pos));

        sp.sendSystemMessage(
                Component.translatable("message.seasonal.scarecrow.chest_set",
                        pos.getX(), pos.getY(), pos.getZ()), true);
        level.playSound(null, pos, SoundEvents.BEACON_ACTIVATE, SoundSource.BLOCKS, 0.5f, 1.8f);
        level.sendParticles(ModParticles.HALLOWED_SOUL.get(),
                pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5,
                12, 0.3, 0.3, 0.3, 0.01);
        return true;
    }

    /** Clears a pending link for the player. */
    public static void forget(Player player) {
        ARMED.remove(player.getUUID());
    }
}
