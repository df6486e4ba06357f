// Stand-in of the game's EntityType: only the members the mod calls.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/** A kind of entity: how to make one, its size and its spawn category. */
public class EntityType<T extends Entity> {
    private final Builder<T> builder;
    private final ResourceKey<EntityType<?>> key;

    private EntityType(Builder<T> builder, ResourceKey<EntityType<?>> key) {
        this.builder = builder;
        this.key = key;
    }

    public @Nullable T create(Level level, EntitySpawnReason reason) { return builder.factory.create(this, level); }

    public MobCategory getCategory() { return builder.category; }
    public EntityDimensions getDimensions() { return builder.dimensions; }
    public boolean fireImmune() { return builder.fireImmune; }
    public Component getDescription() { return Component.translatable(key.identifier().toLanguageKey("entity")); }
    public boolean is(TagKey<EntityType<?>> tag) { return BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(this).is(tag); }

    /** Where a rider's feet go above the feet of an entity of this type that is this tall. */
    float passengerAttachment(float height) {
        return Float.isNaN(builder.passengerAttachment) ? height : builder.passengerAttachment * height / builder.dimensions.height();
    }

    float ridingOffset() { return builder.ridingOffset; }

    @Override
    public String toString() { return key.identifier().toString(); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        @Nullable T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6f, 1.8f);
        private boolean fireImmune;
        private float ridingOffset;
        private float passengerAttachment = Float.NaN;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }

        public Builder<T> sized(float width, float height) {
            dimensions = EntityDimensions.scalable(width, height);
            return this;
        }

        public Builder<T> eyeHeight(float eyeHeight) {
            dimensions = dimensions.withEyeHeight(eyeHeight);
            return this;
        }

        public Builder<T> fireImmune() {
            fireImmune = true;
            return this;
        }

        /** How far this entity sits below the attachment point of what it rides. */
        public Builder<T> ridingOffset(float offset) {
            ridingOffset = offset;
            return this;
        }

        /** The heights riders sit at; the first is used. */
        public Builder<T> passengerAttachments(float... heights) {
            passengerAttachment = heights.length > 0 ? heights[0] : Float.NaN;
            return this;
        }

        // Loot lookups, peaceful difficulty and client tracking don't apply to the stand-in.
        public Builder<T> noLootTable() { return this; }
        public Builder<T> notInPeaceful() { return this; }
        public Builder<T> clientTrackingRange(int chunks) { return this; }
        public Builder<T> updateInterval(int ticks) { return this; }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(this, key); }
    }
}
