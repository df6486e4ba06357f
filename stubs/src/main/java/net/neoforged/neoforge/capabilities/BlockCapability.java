// Stand-in of NeoForge's BlockCapability: providers tried in order until one answers.
package net.neoforged.neoforge.capabilities;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/** A capability looked up at a block position with a context (for items: the side, or null). */
public final class BlockCapability<T, C> {
    private final String name;
    private final List<Provider<T, C>> providers = new CopyOnWriteArrayList<>();

    public BlockCapability(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    public void registerProvider(Provider<T, C> provider) {
        providers.add(provider);
    }

    /** The first provider's answer, or null when none has one for that block: what Level.getCapability returns. */
    public @Nullable T getCapability(Level level, BlockPos pos, @Nullable C context) {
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
