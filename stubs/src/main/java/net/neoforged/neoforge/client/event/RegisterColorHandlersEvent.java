// Stand-in of NeoForge's RegisterColorHandlersEvent: only the members the mod calls.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class RegisterColorHandlersEvent extends Event implements IModBusEvent {
    protected RegisterColorHandlersEvent() {
    }

    /** Collects the tint sources of blocks for the client's block colours. */
    public static class BlockTintSources extends RegisterColorHandlersEvent {
        private final Map<Block, List<BlockTintSource>> tints = new HashMap<>();

        public void register(List<BlockTintSource> sources, Block... blocks) {
            for (Block block : blocks) tints.put(block, List.copyOf(sources));
            net.minecraft.client.color.block.BlockColors.register(sources, blocks);
        }

        public Map<Block, List<BlockTintSource>> getTints() {
            return tints;
        }
    }
}
