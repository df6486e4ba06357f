// Stand-in of NeoForge's PlayerHeartTypeEvent: only the members the mod calls.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.Hud;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** Posted while the HUD picks the player's heart sprites; listeners may swap the type. */
public class PlayerHeartTypeEvent extends PlayerEvent {
    private Hud.HeartType type;

    public PlayerHeartTypeEvent(Player player, Hud.HeartType type) {
        super(player);
        this.type = type;
    }

    public Hud.HeartType getType() {
        return type;
    }

    public void setType(Hud.HeartType type) {
        this.type = type;
    }
}
