// Stand-in of the game's ServerGamePacketListenerImpl: only the members the mod calls.
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

/** A player's connection to the server; the stand-in has no network, only the player. */
public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }
}
