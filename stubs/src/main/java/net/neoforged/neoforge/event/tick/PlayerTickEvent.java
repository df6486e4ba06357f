// Stand-in of NeoForge's PlayerTickEvent: only the members the mod calls.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.event.entity.player.*;

public abstract class PlayerTickEvent extends PlayerEvent {
    protected PlayerTickEvent(Player player) { super(player); }

    public static class Post extends PlayerTickEvent {
        public Post(Player player) { super(player); }
    }
}
