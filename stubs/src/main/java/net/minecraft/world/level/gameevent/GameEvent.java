// Stand-in of the game's GameEvent: only the members the mod calls.
package net.minecraft.world.level.gameevent;

import net.minecraft.world.level.block.state.*;
import org.jspecify.annotations.*;

public final class GameEvent {
    /**
     * Plain instances here; the game registers events and gives each a notification radius.
     */
    public static final GameEvent BLOCK_CHANGE = new GameEvent("block_change");
    public static final GameEvent BLOCK_DESTROY = new GameEvent("block_destroy");
    public static final GameEvent FLUID_PLACE = new GameEvent("fluid_place");
    public static final GameEvent INSTRUMENT_PLAY = new GameEvent("instrument_play");
    public static final GameEvent EAT = new GameEvent("eat");

    private final String name;

    private GameEvent(String name) { this.name = name; }
    public String name() { return name; }
    public String toString() { return "GameEvent{" + name + "}"; }

    public record Context(@Nullable BlockState affectedState) {
        public static Context of(@Nullable BlockState state) { return new Context(state); }
    }
}
