// Stand-in of the game's PlayerList: only the members the mod calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** The players on a server. Removing one fires the leave hooks (the loaders' disconnect events register here). */
public class PlayerList {
    public static final List<BiConsumer<ServerPlayer, MinecraftServer>> LEAVE = new ArrayList<>();

    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }
    public List<ServerPlayer> getPlayers() { return players; }

    public void add(ServerPlayer player) {
        if (!players.contains(player)) players.add(player);
    }

    /** The player leaves: the hooks run, then the player leaves the list and its level. */
    public void remove(ServerPlayer player) {
        for (BiConsumer<ServerPlayer, MinecraftServer> hook : List.copyOf(LEAVE)) hook.accept(player, server);
        players.remove(player);
        player.discard();
    }
}
