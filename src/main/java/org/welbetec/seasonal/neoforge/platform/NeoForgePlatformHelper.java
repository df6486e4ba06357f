/*
 * Implements the shared platform service on NeoForge by delegating each query to the loader's mod
 * list, paths, capabilities and event hooks. The item sink wraps a block's item capability so
 * callers can push stacks and get back the leftover. The block-change check layers the
 * mob-griefing rule, the block's own rule and the destroy-block event.
 */
package org.welbetec.seasonal.neoforge.platform;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.platform.services.IPlatformHelper;
import org.welbetec.seasonal.platform.services.ItemSink;
import org.welbetec.seasonal.platform.services.MenuFactory;

public final class NeoForgePlatformHelper implements IPlatformHelper {

    @Override
    public String platformName() {
        return "NeoForge";
    }

    @Override
    public boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        // Any non-production launch counts as development, hence the negation.
        return !FMLLoader.getCurrent().isProduction();
    }

    @Override
    public Path configDirectory() {
        return FMLPaths.CONFIGDIR.get();
    }

    @Override
    public CreativeModeTab.Builder creativeTabBuilder() {
        return CreativeModeTab.builder();
    }

    @Override
    public <T extends AbstractContainerMenu> MenuType<T> menuType(MenuFactory<T> factory) {
        // Extra buffer data sent when opening the menu is ignored; the factory sees only the
        // container id and inventory.
        return IMenuTypeExtension.create((containerId, inventory, extraData) -> factory.create(containerId, inventory));
    }

    @Override
    public @Nullable ItemSink itemSink(ServerLevel level, BlockPos pos, @Nullable Direction side) {
        var resourceHandler = level.getCapability(Capabilities.Item.BLOCK, pos, side);
        // No item capability on that face means there is no sink at all, not an empty one.
        if (resourceHandler == null) return null;

        return stack -> {
            // Empty stacks return immediately without opening a transaction.
            if (stack.isEmpty()) return stack;

            // A top-level transaction, committed at once, so each call is a complete, final
            // insert.
            try (var tx = Transaction.open(null)) {
                var moved = resourceHandler.insert(ItemResource.of(stack), stack.getCount(), tx);
                tx.commit();

                // The leftover is built on a copy, leaving the caller's stack intact: 64 items
                // with 40 accepted returns a new stack of 24.
                ItemStack remaining = stack.copy();
                remaining.shrink(moved);

                return remaining;
            }
        };
    }

    @Override
    public boolean mayChangeBlock(ServerLevel level, BlockPos pos, Entity changer) {
        if (!EventHooks.canEntityGrief(level, changer)) return false;

        var state = level.getBlockState(pos);
        // Once griefing is allowed, air is always changeable.
        if (state.isAir()) return true;
        // Non-living changers skip the per-block checks below.
        if (!(changer instanceof LivingEntity living)) return true;

        return state.canEntityDestroy(level, pos, changer)
                && EventHooks.onEntityDestroyBlock(living, pos, state);
    }

    @Override
    public double fluidDepth(Entity entity) {
        // Reports the entity's depth in whichever fluid type reaches highest on it.
        return entity.getFluidTypeHeight(entity.getMaxHeightFluidType());
    }
}
