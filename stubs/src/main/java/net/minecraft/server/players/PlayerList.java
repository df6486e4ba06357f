// Stand-in of the game's PlayerList: only the members the mod calls.
package net.minecraft.server.players;

import java.util.*;
import java.util.function.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

public class PlayerList {
    public static final List<BiConsumer<ServerPlayer, MinecraftServer>> LEAVE = new ArrayList<>();

    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }
    public List<ServerPlayer> getPlayers() { return players; }

    public void add(ServerPlayer player) { if (!players.contains(player)) players.add(player); }

    /**
     * Unlike the game's, this removal neither saves the player nor tells other clients.
     */
    public void remove(ServerPlayer player) {
        for (BiConsumer<ServerPlayer, MinecraftServer> hook : List.copyOf(LEAVE)) hook.accept(player, server);
        players.remove(player);
        player.discard();
    }
}
