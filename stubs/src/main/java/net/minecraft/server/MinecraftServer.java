// Stand-in of the game's MinecraftServer: only the members the mod calls.
package net.minecraft.server;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.level.*;

public class MinecraftServer {
    public static final List<Consumer<MinecraftServer>> END_TICK = new ArrayList<>();

    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);

    public void addLevel(ServerLevel level) { levels.put(level.dimension(), level); }
    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public PlayerList getPlayerList() { return playerList; }

    /**
     * A server tick here is only each level's tick followed by the END_TICK hooks; the game's tick
     * does much more.
     */
    public void tickServer() {
        for (ServerLevel level : List.copyOf(levels.values())) level.tick();
        for (Consumer<MinecraftServer> hook : List.copyOf(END_TICK)) hook.accept(this);
    }
}
