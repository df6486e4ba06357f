// Stand-in of the game's EntityReference: only the members the mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;

import org.jspecify.annotations.Nullable;

/** An entity known by its UUID, found in a server level when needed. */
public record EntityReference<T extends Entity>(UUID uuid) {
    public static <T extends Entity> EntityReference<T> of(T entity) { return new EntityReference<>(entity.getUUID()); }

    public UUID getUUID() { return uuid; }

    public <E> @Nullable E getEntity(Level level, Class<E> type) {
        Entity entity = level instanceof ServerLevel serverLevel ? serverLevel.getEntity(uuid) : null;
        return type.isInstance(entity) ? type.cast(entity) : null;
    }

    public static void store(@Nullable EntityReference<?> reference, ValueOutput output, String key) {
        output.storeNullable(key, UUIDUtil.CODEC, reference == null ? null : reference.uuid);
    }

    public static <T extends Entity> @Nullable EntityReference<T> read(ValueInput input, String key) {
        return input.read(key, UUIDUtil.CODEC).map(uuid -> new EntityReference<T>(uuid)).orElse(null);
    }
}
