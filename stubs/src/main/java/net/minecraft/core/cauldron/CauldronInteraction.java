// Stand-in of the game's CauldronInteraction: only the members the mod calls.
package net.minecraft.core.cauldron;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** What using an item on a cauldron does. */
@FunctionalInterface
public interface CauldronInteraction {
    CauldronInteraction DEFAULT = (state, level, pos, player, hand, stack) -> InteractionResult.TRY_WITH_EMPTY_HAND;

    InteractionResult interact(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack);

    /** The interactions of one kind of cauldron, by item; filled on first use so items load after blocks. */
    final class Dispatcher {
        private final String name;
        private final Consumer<Map<Item, CauldronInteraction>> filler;
        private Map<Item, CauldronInteraction> map;

        public Dispatcher(String name, Consumer<Map<Item, CauldronInteraction>> filler) {
            this.name = name;
            this.filler = filler;
        }

        public String name() { return name; }

        public synchronized Map<Item, CauldronInteraction> map() {
            if (map == null) {
                map = new HashMap<>();
                filler.accept(map);
            }
            return map;
        }

        public CauldronInteraction get(ItemStack stack) { return map().getOrDefault(stack.getItem(), DEFAULT); }
    }
}
