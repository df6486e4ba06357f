// Stand-in of the game's Items: only the members the mod calls.
package net.minecraft.world.item;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.food.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.item.equipment.*;
import net.minecraft.world.level.block.*;

public final class Items {
    public static final Item AIR = item("air");
    public static final Item CAKE = registerBlock("cake", Blocks.CAKE);
    public static final Item CAULDRON = registerBlock("cauldron", Blocks.CAULDRON);
    public static final Item CHEST = registerBlock("chest", Blocks.CHEST);
    public static final Item COARSE_DIRT = registerBlock("coarse_dirt", Blocks.COARSE_DIRT);
    public static final Item DIRT = registerBlock("dirt", Blocks.DIRT);
    public static final Item GOLD_BLOCK = registerBlock("gold_block", Blocks.GOLD_BLOCK);
    public static final Item GRASS_BLOCK = registerBlock("grass_block", Blocks.GRASS_BLOCK);
    public static final Item IRON_BLOCK = registerBlock("iron_block", Blocks.IRON_BLOCK);
    public static final Item IRON_CHAIN = registerBlock("iron_chain", Blocks.IRON_CHAIN);
    public static final Item OAK_LEAVES = registerBlock("oak_leaves", Blocks.OAK_LEAVES);
    public static final Item OAK_LOG = registerBlock("oak_log", Blocks.OAK_LOG);
    public static final Item OAK_PLANKS = registerBlock("oak_planks", Blocks.OAK_PLANKS);
    public static final Item PUMPKIN = registerBlock("pumpkin", Blocks.PUMPKIN);
    public static final Item PUMPKIN_SEEDS = registerBlock("pumpkin_seeds", Blocks.PUMPKIN_STEM);
    public static final Item SNOW_BLOCK = registerBlock("snow_block", Blocks.SNOW_BLOCK);
    public static final Item SOUL_CAMPFIRE = registerBlock("soul_campfire", Blocks.SOUL_CAMPFIRE);
    public static final Item STONE = registerBlock("stone", Blocks.STONE);
    public static final Item SWEET_BERRIES = registerBlock("sweet_berries", Blocks.SWEET_BERRY_BUSH);
    public static final Item WHEAT_SEEDS = registerBlock("wheat_seeds", Blocks.WHEAT);
    /**
     * CAMPFIRE, CARVED_PUMPKIN, CREAKING_HEART, HAY_BLOCK, JACK_O_LANTERN, SOUL_SAND and TORCH are
     * built here as plain Item objects, while in the game each one is a BlockItem tied to its
     * block.
     */
    public static final Item BLAZE_POWDER = item("blaze_powder");
    public static final Item BOWL = item("bowl");
    public static final Item BUCKET = item("bucket");
    public static final Item CAMPFIRE = item("campfire");
    public static final Item CARVED_PUMPKIN = item("carved_pumpkin");
    public static final Item CLOCK = item("clock");
    public static final Item CREAKING_HEART = item("creaking_heart");
    public static final Item EGG = item("egg");
    public static final Item GLASS_BOTTLE = item("glass_bottle");
    public static final Item GLOWSTONE_DUST = item("glowstone_dust");
    public static final Item GUNPOWDER = item("gunpowder");
    public static final Item HAY_BLOCK = item("hay_block");
    public static final Item IRON_INGOT = item("iron_ingot");
    public static final Item IRON_NUGGET = item("iron_nugget");
    public static final Item JACK_O_LANTERN = item("jack_o_lantern");
    public static final Item REDSTONE = item("redstone");
    public static final Item RESIN_CLUMP = item("resin_clump");
    public static final Item SADDLE = item("saddle");
    public static final Item SOUL_SAND = item("soul_sand");
    public static final Item SPIDER_EYE = item("spider_eye");
    public static final Item STICK = item("stick");
    public static final Item SUGAR = item("sugar");
    public static final Item TORCH = item("torch");
    public static final Item WHEAT = item("wheat");
    public static final Item FLINT_AND_STEEL = register("flint_and_steel", Item::new, new Item.Properties().durability(64));
    public static final Item FIRE_CHARGE = item("fire_charge");
    public static final Item SHEARS = register("shears", Item::new, new Item.Properties().durability(238));
    public static final Item IRON_SHOVEL = register("iron_shovel", Item::new, new Item.Properties().durability(250));
    public static final Item IRON_AXE = register("iron_axe", Item::new, new Item.Properties().durability(250));
    public static final Item GOLDEN_HOE = register("golden_hoe", Item::new, new Item.Properties().durability(32));
    public static final Item WATER_BUCKET = register("water_bucket", Item::new, new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
    public static final Item LAVA_BUCKET = register("lava_bucket", Item::new, new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
    public static final Item POWDER_SNOW_BUCKET = register("powder_snow_bucket", Item::new, new Item.Properties().stacksTo(1));
    public static final Item MILK_BUCKET = register("milk_bucket", Item::new, new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
    public static final Item HONEY_BOTTLE = register("honey_bottle", Item::new, new Item.Properties().stacksTo(16)
            .craftRemainder(GLASS_BOTTLE).food(new FoodProperties.Builder().nutrition(6).saturationModifier(0.1F).alwaysEdible().build())
            .usingConvertsTo(GLASS_BOTTLE));
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", Item::new, new Item.Properties()
            .food(new FoodProperties.Builder().nutrition(4).saturationModifier(1.2F).alwaysEdible().build())
            .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true));
    public static final Item POTION = register("potion", Item::new, new Item.Properties().stacksTo(1)
            .component(DataComponents.POTION_CONTENTS, new PotionContents(null)));
    public static final Item IRON_HELMET = armor("iron_helmet", ArmorType.HELMET);
    public static final Item IRON_CHESTPLATE = armor("iron_chestplate", ArmorType.CHESTPLATE);
    public static final Item IRON_LEGGINGS = armor("iron_leggings", ArmorType.LEGGINGS);
    public static final Item IRON_BOOTS = armor("iron_boots", ArmorType.BOOTS);
    public static final Item GOLDEN_CHESTPLATE = register("golden_chestplate", Item::new,
            new Item.Properties().humanoidArmor(ArmorMaterials.GOLD, ArmorType.CHESTPLATE));

    private static Item item(String name) { return register(name, Item::new, new Item.Properties()); }

    private static Item armor(String name, ArmorType type) {
        return register(name, Item::new, new Item.Properties().humanoidArmor(ArmorMaterials.IRON, type));
    }

    private static Item registerBlock(String name, Block block) {
        return register(name, properties -> new BlockItem(block, properties), new Item.Properties().useBlockDescriptionPrefix());
    }

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }
}
