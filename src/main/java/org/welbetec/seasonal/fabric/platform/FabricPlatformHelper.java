package org.welbetec.seasonal.fabric.platform;

import java.nio.file.Path;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRules;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.platform.services.IPlatformHelper;
import org.welbetec.seasonal.platform.services.ItemSink;
import org.welbetec.seasonal.platform.services.MenuFactory;

public final class FabricPlatformHelper implements IPlatformHelper {

    @Override
    public String platformName() {
        return "Fabric";
    }

    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    @Override
    public Path configDirectory() {
        return FabricLoader.getInstance().getConfigDir();
    }

    @Override
    public CreativeModeTab.Builder creativeTabBuilder() {
        return FabricCreativeModeTab.builder();
    }

    @Override
    public <T extends AbstractContainerMenu> MenuType<T> menuType(MenuFactory<T> factory) {
        // The menus carry no extra opening data, so the game's own menu type is enough.
        return new MenuType<>(factory::create, FeatureFlags.VANILLA_SET);
    }

    @Override
    public @Nullable ItemSink itemSink(ServerLevel level, BlockPos pos, @Nullable Direction side) {
        var storage = ItemStorage.SIDED.find(level, pos, side);
        // Returns null when nothing exposes item storage on that side.
        if (storage == null) return null;

        return stack -> {
            if (stack.isEmpty()) return stack;

            // Committed straight away, as on NeoForge: what the storage took is final.
            try (var tx = Transaction.openOuter()) {
                long moved = storage.insert(ItemVariant.of(stack), stack.getCount(), tx);
                tx.commit();

                // The copy keeps the caller's stack unchanged.
                ItemStack remaining = stack.copy();
                remaining.shrink((int) moved);

                return remaining;
            }
        };
    }

    @Override
    public boolean mayChangeBlock(ServerLevel level, BlockPos pos, Entity changer) {
        // Fabric has no block-destroy veto for entities, so the game's grief rule is the whole
        // check; like on NeoForge it vetoes even air positions.
        return level.getGameRules().get(GameRules.MOB_GRIEFING);
    }

    @Override
    public double fluidDepth(Entity entity) {
        // The deeper of the two fluids the game tracks, matching NeoForge's highest fluid type.
        return Math.max(entity.getFluidHeight(FluidTags.WATER), entity.getFluidHeight(FluidTags.LAVA));
    }
}
