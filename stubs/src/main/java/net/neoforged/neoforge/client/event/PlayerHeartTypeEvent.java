// Stand-in of NeoForge's PlayerHeartTypeEvent: only the members the mod calls.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.event.entity.player.*;

public class PlayerHeartTypeEvent extends PlayerEvent {
    private Hud.HeartType type;
    public PlayerHeartTypeEvent(Player player, Hud.HeartType type) { super(player); this.type = type; }
    public Hud.HeartType getType() { return type; }
    public void setType(Hud.HeartType type) { this.type = type; }
}
