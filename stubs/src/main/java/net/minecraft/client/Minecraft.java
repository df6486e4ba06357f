// Stand-in of the game's Minecraft: only the members the mod calls.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;
import org.jspecify.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public @Nullable Player player;
    public @Nullable MultiPlayerGameMode gameMode;
    public final Font font = new Font();

    public static Minecraft getInstance() { return INSTANCE; }

    /**
     * Stub-only setter that also replaces gameMode, or clears it with null.
     */
    public void setPlayer(@Nullable Player player) {
        this.player = player;
        this.gameMode = player == null ? null : new MultiPlayerGameMode(this);
    }
}
