// Stand-in of the game's MinecraftServer: only the members the mod calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

/** A server: its levels by dimension, its players, and a tick that ticks the levels. */
public class MinecraftServer {
    /** Run after each server tick (the loaders' end-of-tick hooks register here). */
    public static final List<Consumer<MinecraftServer>> END_TICK = new ArrayList<>();

    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);

    public void addLevel(ServerLevel level) { levels.put(level.dimension(), level); }
    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public PlayerList getPlayerList() { return playerList; }

    /** One server tick: every level ticks, then the end-of-tick hooks run. */
    public void tickServer() {
        for (ServerLevel level : List.copyOf(levels.values())) level.tick();
        for (Consumer<MinecraftServer> hook : List.copyOf(END_TICK)) hook.accept(this);
    }
}
