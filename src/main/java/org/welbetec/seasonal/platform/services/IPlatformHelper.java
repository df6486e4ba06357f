package org.welbetec.seasonal.platform.services;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;

import org.jspecify.annotations.Nullable;

/**
 * Loader-specific operations the common code calls; each platform supplies its own implementation.
 */
public interface IPlatformHelper {

    /** Name of the running loader. */
    String platformName();

    boolean isModLoaded(String modId);

    boolean isDevelopmentEnvironment();

    /**
     * Directory where the loader keeps configuration files; resolve mod config paths against it.
     */
    Path configDirectory();

    /**
     * Returns a builder, not a tab; the caller still has to build it.
     */
    CreativeModeTab.Builder creativeTabBuilder();

    /**
     * Creates a {@link MenuType} from the functional form.
     */
    <T extends AbstractContainerMenu> MenuType<T> menuType(MenuFactory<T> factory);

    /**
     * Resolves the insertion endpoint for the block at {@code pos} facing {@code side},
     * or {@code null} when nothing there accepts items.
     */
    @Nullable ItemSink itemSink(ServerLevel level, BlockPos pos, @Nullable Direction side);

    /**
     * Whether {@code actor} may change the block at {@code pos}.
     */
    boolean mayChangeBlock(ServerLevel level, BlockPos pos, Entity actor);

    /**
     * How deep {@code entity} is in the fluid it is in, as measured by the platform.
     */
    double fluidDepth(Entity entity);
}
