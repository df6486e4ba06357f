// Stand-in of the game's CauldronInteraction: only the members the mod calls.
package net.minecraft.core.cauldron;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

@FunctionalInterface
public interface CauldronInteraction {
    CauldronInteraction DEFAULT = (state, level, pos, player, hand, stack) -> InteractionResult.TRY_WITH_EMPTY_HAND;
    InteractionResult interact(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack);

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
