/*
 * Declares the tag keys that the mod checks entity types, items and blocks against. Each key is
 * built with Seasonal.id, so it sits in the mod's own namespace. Which entries belong to a tag
 * comes from tag data, not from this class. The brewing keys share the "brewing/" path prefix
 * through the brewing helper.
 */
package org.welbetec.seasonal.content;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import org.welbetec.seasonal.Seasonal;

public final class ModTags {
    public static final TagKey<EntityType<?>> SCARECROW_IGNORES = TagKey.create(Registries.ENTITY_TYPE,
            Seasonal.id("scarecrow_ignores"));

    public static final TagKey<EntityType<?>> BOSSES = TagKey.create(Registries.ENTITY_TYPE,
            Seasonal.id("bosses"));

    public static final TagKey<EntityType<?>> EFFECT_IMMUNE = TagKey.create(Registries.ENTITY_TYPE,
            Seasonal.id("effect_immune"));

    public static final TagKey<Item> SCARECROW_DISGUISE = TagKey.create(Registries.ITEM,
            Seasonal.id("scarecrow_disguise"));

    public static final TagKey<Item> REPAIRS_GHOSTLY_ARMOR = TagKey.create(Registries.ITEM,
            Seasonal.id("repairs_ghostly_armor"));

    /**
     * Each BlockEffect constant carries its block tag: WICKED uses this key and HALLOWED uses the
     * next one.
     */
    public static final TagKey<Block> WICKED = TagKey.create(Registries.BLOCK,
            Seasonal.id("wicked"));
    public static final TagKey<Block> HALLOWED = TagKey.create(Registries.BLOCK,
            Seasonal.id("hallowed"));

    public static final TagKey<Block> SCARECROW_HARVESTS = TagKey.create(Registries.BLOCK,
            Seasonal.id("scarecrow_harvests"));
    public static final TagKey<Block> SCARECROW_PICKS = TagKey.create(Registries.BLOCK,
            Seasonal.id("scarecrow_picks"));
    public static final TagKey<Item> SCARECROW_COLLECTS = TagKey.create(Registries.ITEM,
            Seasonal.id("scarecrow_collects"));
    public static final TagKey<Item> SCARECROW_FEED = TagKey.create(Registries.ITEM,
            Seasonal.id("scarecrow_feed"));

    /**
     * CauldronBrewing.Brew reads these keys as ingredient slots. WICKED uses resin, rotten pumpkin
     * and ghostly essence. HALLOWED uses wicked resin, honey and enchanted golden apple, and it
     * also needs the hallowed catalyst.
     */
    public static final TagKey<Item> BREWING_RESIN = brewing("resin");
    public static final TagKey<Item> BREWING_ROTTEN_PUMPKIN = brewing("rotten_pumpkin");
    public static final TagKey<Item> BREWING_GHOSTLY_ESSENCE = brewing("ghostly_essence");

    public static final TagKey<Item> BREWING_WICKED_RESIN = brewing("wicked_resin");
    public static final TagKey<Item> BREWING_HONEY = brewing("honey");
    public static final TagKey<Item> BREWING_ENCHANTED_GOLDEN_APPLE = brewing("enchanted_golden_apple");

    public static final TagKey<Item> BREWING_HALLOWED_CATALYST = brewing("hallowed_catalyst");

    /**
     * Builds an item tag under the brewing folder; for example, "resin" gives the path
     * brewing/resin.
     */
    private static TagKey<Item> brewing(String name) {
        return TagKey.create(Registries.ITEM, Seasonal.id("brewing/" + name));
    }

    /**
     * The private constructor keeps this a holder of constants only.
     */
    private ModTags() {
    }
}
