// Stand-in of NeoForge's BlockCapability: providers tried in order until one answers.
package net.neoforged.neoforge.capabilities;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import org.jspecify.annotations.*;

public final class BlockCapability<T, C> {
    private final String name;
    private final List<Provider<T, C>> providers = new CopyOnWriteArrayList<>();
    public BlockCapability(String name) { this.name = name; }
    public String name() { return name; }

    public @Nullable T getCapability(Level level, BlockPos pos, @Nullable C context) {
        // All providers are tried for any position; NeoForge asks only those registered for that
        // block.
        for (Provider<T, C> provider : providers) {
            T found = provider.getCapability(level, pos, context);
            if (found != null) return found;
        }
        return null;
    }

    @FunctionalInterface
    public interface Provider<T, C> {
        @Nullable T getCapability(Level level, BlockPos pos, @Nullable C context);
    }
}
