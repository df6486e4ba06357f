// Stand-in of the game's GameEvent: only the members the mod calls.
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import org.jspecify.annotations.Nullable;

/** Something that happened in the level that listeners (sculk) could hear; the stand-in only records it. */
public final class GameEvent {
    public static final GameEvent BLOCK_CHANGE = new GameEvent("block_change");
    public static final GameEvent BLOCK_DESTROY = new GameEvent("block_destroy");
    public static final GameEvent FLUID_PLACE = new GameEvent("fluid_place");
    public static final GameEvent INSTRUMENT_PLAY = new GameEvent("instrument_play");
    public static final GameEvent EAT = new GameEvent("eat");

    private final String name;

    private GameEvent(String name) { this.name = name; }
    public String name() { return name; }
    @Override
    public String toString() { return "GameEvent{" + name + "}"; }

    public record Context(@Nullable Entity sourceEntity, @Nullable BlockState affectedState) {
        public static Context of(@Nullable Entity source) { return new Context(source, null); }
        public static Context of(@Nullable BlockState state) { return new Context(null, state); }

        public static Context of(@Nullable Entity source, @Nullable BlockState state) {
            return new Context(source, state);
        }
    }
}
