// Stand-in of the game's ServerPlayer: only the members the mod calls.
package net.minecraft.server.level;

import net.minecraft.world.level.*;
import org.jspecify.annotations.*;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final ServerPlayerGameMode gameMode;

    public ServerPlayer(ServerLevel level) {
        super(level);
        this.gameMode = new ServerPlayerGameMode(this);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    public void setGameMode(GameType gameType) {
        super.setGameMode(gameType);
        if (gameMode != null) gameMode.changeGameModeForPlayer(gameType);
    }

    public @Nullable GameType gameMode() {
        return gameMode == null ? super.gameMode() : gameMode.getGameModeForPlayer();
    }
}
