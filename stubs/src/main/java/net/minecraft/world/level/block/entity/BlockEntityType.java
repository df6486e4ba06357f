// Stand-in of the game's BlockEntityType: only the members the mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.level.block.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;
import org.jspecify.annotations.*;

public final class BlockEntityType<T extends BlockEntity> {
    /**
     * This type is built directly here, while the game registers it.
     */
    public static final BlockEntityType<ChestBlockEntity> CHEST = new BlockEntityType<>(ChestBlockEntity::new, Set.of(Blocks.CHEST));

    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
        this.factory = factory;
        this.validBlocks = validBlocks;
    }

    public @Nullable T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }
    public boolean isValid(BlockState state) { return validBlocks.contains(state.getBlock()); }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
