// Stand-in of the game's ServerPlayer: only the members the mod calls.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

import org.jspecify.annotations.Nullable;

/** A player on the server, with the game mode object that also breaks blocks for it. */
public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final ServerPlayerGameMode gameMode;

    public ServerPlayer(ServerLevel level) {
        super(level);
        this.gameMode = new ServerPlayerGameMode(this);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    @Override
    public void setGameMode(GameType gameType) {
        super.setGameMode(gameType);
        if (gameMode != null) gameMode.changeGameModeForPlayer(gameType);
    }

    @Override
    public @Nullable GameType gameMode() {
        return gameMode == null ? super.gameMode() : gameMode.getGameModeForPlayer();
    }
}
