// Stand-in of Fabric API's BlockApiLookup: providers tried in order until one answers.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import org.jspecify.annotations.*;

public final class BlockApiLookup<A, C> {
    /**
     * No provider can be registered here, so find always returns null, unlike Fabric.
     */
    private final List<Provider<A, C>> providers = new CopyOnWriteArrayList<>();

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
