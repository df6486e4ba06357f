// Stand-in of the game's EntityTypes: only the members the mod calls.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.golem.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

/** The game's own entity types the mod names, registered (living ones with their attributes) when this class loads. */
public final class EntityTypes {
    public static final EntityType<Player> PLAYER = register("player", EntityType.Builder.<Player>of((type, level) -> null,
            MobCategory.MISC).sized(0.6f, 1.8f).eyeHeight(1.62f), Player.createAttributes());
    public static final EntityType<ItemEntity> ITEM = register("item",
            EntityType.Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25f, 0.25f), null);
    public static final EntityType<Zombie> ZOMBIE = register("zombie", EntityType.Builder.of(Zombie::new,
            MobCategory.MONSTER).sized(0.6f, 1.95f).eyeHeight(1.74f), Zombie.createAttributes());
    /**
     * Creepers get the general monster attributes here, where the game registers the creeper's own
     * set.
     */
    public static final EntityType<Creeper> CREEPER = register("creeper", EntityType.Builder.of(Creeper::new,
            MobCategory.MONSTER).sized(0.6f, 1.7f), Monster.createMonsterAttributes());
    /**
     * No eye height is set, so witches look from 0.85 of their height, about 1.66, where the game
     * uses 1.62.
     */
    public static final EntityType<Witch> WITCH = register("witch", EntityType.Builder.of(Witch::new,
            MobCategory.MONSTER).sized(0.6f, 1.95f), Witch.createAttributes());
    public static final EntityType<Cow> COW = register("cow", EntityType.Builder.of(Cow::new,
            MobCategory.CREATURE).sized(0.9f, 1.4f).eyeHeight(1.3f), Cow.createAttributes());
    public static final EntityType<IronGolem> IRON_GOLEM = register("iron_golem", EntityType.Builder.of(IronGolem::new,
            MobCategory.MISC).sized(1.4f, 2.7f), IronGolem.createAttributes());
    public static final EntityType<SnowGolem> SNOW_GOLEM = register("snow_golem", EntityType.Builder.of(SnowGolem::new,
            MobCategory.MISC).sized(0.7f, 1.9f), SnowGolem.createAttributes());

    private EntityTypes() {
    }

    @SuppressWarnings("unchecked")
    private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder,
                                                             AttributeSupplier.@Nullable Builder attributes) {
        Identifier id = Identifier.withDefaultNamespace(name);
        EntityType<T> type = Registry.register(BuiltInRegistries.ENTITY_TYPE, id, builder.build(ResourceKey.create(Registries.ENTITY_TYPE, id)));
        if (attributes != null) DefaultAttributes.put((EntityType<? extends LivingEntity>) type, attributes.build());
        return type;
    }
}
