// Stand-in of Fabric API's BlockApiLookup: providers tried in order until one answers.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public final class BlockApiLookup<A, C> {
    private final List<Provider<A, C>> providers = new CopyOnWriteArrayList<>();

    public void registerFallback(Provider<A, C> provider) {
        providers.add(provider);
    }

    /** The first provider's answer, or null when none has one for that block. */
    public @Nullable A find(Level level, BlockPos pos, @Nullable C context) {
        for (Provider<A, C> provider : providers) {
            A found = provider.find(level, pos, context);
            if (found != null) return found;
        }
        return null;
    }

    @FunctionalInterface
    public interface Provider<A, C> {
        @Nullable A find(Level level, BlockPos pos, @Nullable C context);
    }
}
