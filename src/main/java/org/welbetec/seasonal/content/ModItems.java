/*
 * Registers the mod's items, including block items for blocks held in ModBlocks, and lists which
 * of them can be composted. Each field passes a name and a factory to ITEMS.register; the factory
 * builds Item.Properties, ends with setId(key), and wraps the result in an Item, BlockItem or
 * HollowWhistleItem. Block item factories call get() on ModBlocks entries, so those blocks must be
 * obtainable when the factories run. touch() initializes the class so every registration runs, and
 * compostables reads registered items back through get().
 */
package org.welbetec.seasonal.content;

import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.waypoints.Waypoint;

import org.welbetec.seasonal.content.item.GhostlyArmor;
import org.welbetec.seasonal.content.item.HollowWhistleItem;
import org.welbetec.seasonal.registry.ModRegistries;
import org.welbetec.seasonal.registry.Registrar;
import org.welbetec.seasonal.registry.RegistryEntry;

public final class ModItems {
	public static final Registrar<Item> ITEMS = ModRegistries
			.create(Registries.ITEM);

	/**
	 * useBlockDescriptionPrefix makes the item take its translation key from its block rather than
	 * an item key.
	 */
	public static final RegistryEntry<BlockItem> SCARECROW = ITEMS.register(
			"scarecrow", key -> new BlockItem(ModBlocks.SCARECROW.get(),
					new Item.Properties().useBlockDescriptionPrefix().setId(key)));
	public static final RegistryEntry<BlockItem> EVIL_SCARECROW = ITEMS.register(
			"evil_scarecrow", key -> new BlockItem(ModBlocks.EVIL_SCARECROW.get(),
					new Item.Properties().useBlockDescriptionPrefix().setId(key)));
	public static final RegistryEntry<Item> GHOSTLY_ESSENCE = ITEMS.register(
			"ghostly_essence", key -> new Item(new Item.Properties().setId(key)));
	/**
	 * Rarity UNCOMMON changes only how the name is displayed, not any behaviour.
	 */
	public static final RegistryEntry<Item> WICKED_KNOWLEDGE = ITEMS.register(
			"wicked_knowledge",
			key -> new Item(new Item.Properties().rarity(Rarity.UNCOMMON).setId(key)));
	public static final RegistryEntry<BlockItem> ROTTEN_PUMPKIN = ITEMS.register(
			"rotten_pumpkin", key -> new BlockItem(ModBlocks.ROTTEN_PUMPKIN.get(),
					new Item.Properties().useBlockDescriptionPrefix().setId(key)));
	public static final RegistryEntry<Item> WICKED_RESIN = ITEMS.register(
			"wicked_resin", key -> new Item(new Item.Properties().setId(key)));
	public static final RegistryEntry<BlockItem> WITCH_CAULDRON = ITEMS.register(
			"witch_cauldron", key -> new BlockItem(ModBlocks.WITCH_CAULDRON.get(),
					new Item.Properties().useBlockDescriptionPrefix().setId(key)));
	public static final RegistryEntry<BlockItem> WICKED_RESIN_BLOCK = ITEMS.register(
			"wicked_resin_block",
			key -> new BlockItem(ModBlocks.WICKED_RESIN_BLOCK.get(),
					new Item.Properties().useBlockDescriptionPrefix().setId(key)));
	public static final RegistryEntry<Item> HALLOWED_RESIN = ITEMS.register(
			"hallowed_resin", key -> new Item(new Item.Properties().setId(key)));
	public static final RegistryEntry<BlockItem> HALLOWED_RESIN_BLOCK = ITEMS
			.register(
					"hallowed_resin_block",
					key -> new BlockItem(ModBlocks.HALLOWED_RESIN_BLOCK.get(),
							new Item.Properties().useBlockDescriptionPrefix().setId(key)));
	public static final RegistryEntry<Item> WICKED_HEART = ITEMS.register(
			"wicked_heart", key -> new Item(new Item.Properties().setId(key)));

	public static final RegistryEntry<Item> HALLOWED_HEART = ITEMS.register(
			"hallowed_heart",
			key -> new Item(new Item.Properties().rarity(Rarity.UNCOMMON).setId(key)));

	/**
	 * Worn like a carved pumpkin. Waypoint.addHideAttribute adds the attribute that hides the
	 * wearer from waypoint tracking. The equippable component fixes the head slot,
	 * setSwappable(false) stops the item from being swapped in by using it, and while it is worn
	 * the default-namespace misc/pumpkinblur texture covers the camera.
	 */
	public static final RegistryEntry<BlockItem> EVIL_CARVED_PUMPKIN = ITEMS
			.register("evil_carved_pumpkin",
					key -> new BlockItem(ModBlocks.EVIL_CARVED_PUMPKIN.get(),
							Waypoint.addHideAttribute(new Item.Properties())
									.useBlockDescriptionPrefix()
									.component(
											DataComponents.EQUIPPABLE,
											Equippable.builder(EquipmentSlot.HEAD)
													.setSwappable(false)
													.setCameraOverlay(
															Identifier
																	.withDefaultNamespace(
																			"misc/pumpkinblur"))
													.build())
									.setId(key)));

	public static final RegistryEntry<BlockItem> EVIL_JACK_O_LANTERN = ITEMS
			.register(
					"evil_jack_o_lantern",
					key -> new BlockItem(ModBlocks.EVIL_JACK_O_LANTERN.get(),
							new Item.Properties().useBlockDescriptionPrefix().setId(key)));

	public static final RegistryEntry<BlockItem> WICKED_JACK_O_LANTERN = ITEMS
			.register(
					"wicked_jack_o_lantern",
					key -> new BlockItem(ModBlocks.WICKED_JACK_O_LANTERN.get(),
							new Item.Properties().useBlockDescriptionPrefix().setId(key)));

	public static final RegistryEntry<BlockItem> WICKED_EVIL_JACK_O_LANTERN = ITEMS
			.register(
					"wicked_evil_jack_o_lantern",
					key -> new BlockItem(ModBlocks.WICKED_EVIL_JACK_O_LANTERN.get(),
							new Item.Properties().useBlockDescriptionPrefix().setId(key)));

	public static final RegistryEntry<BlockItem> SMALL_JACK_O_LANTERN = ITEMS
			.register(
					"small_jack_o_lantern",
					key -> new BlockItem(ModBlocks.SMALL_JACK_O_LANTERN.get(),
							new Item.Properties().useBlockDescriptionPrefix().setId(key)));

	public static final RegistryEntry<BlockItem> SMALL_EVIL_JACK_O_LANTERN = ITEMS
			.register(
					"small_evil_jack_o_lantern",
					key -> new BlockItem(ModBlocks.SMALL_EVIL_JACK_O_LANTERN.get(),
							new Item.Properties().useBlockDescriptionPrefix().setId(key)));

	public static final RegistryEntry<BlockItem> SMALL_WICKED_JACK_O_LANTERN = ITEMS
			.register(
					"small_wicked_jack_o_lantern",
					key -> new BlockItem(ModBlocks.SMALL_WICKED_JACK_O_LANTERN.get(),
							new Item.Properties().useBlockDescriptionPrefix().setId(key)));

	public static final RegistryEntry<BlockItem> SMALL_WICKED_EVIL_JACK_O_LANTERN = ITEMS
			.register(
					"small_wicked_evil_jack_o_lantern",
					key -> new BlockItem(ModBlocks.SMALL_WICKED_EVIL_JACK_O_LANTERN
							.get(),
							new Item.Properties().useBlockDescriptionPrefix().setId(key)));

	/**
	 * Setting ENCHANTMENT_GLINT_OVERRIDE to true draws the enchantment glint even though the item
	 * has no enchantments.
	 */
	public static final RegistryEntry<Item> SPIRIT_OF_THE_HARVEST = ITEMS
			.register("spirit_of_the_harvest",
					key -> new Item(new Item.Properties()
							.rarity(Rarity.RARE)
							.component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)
							.setId(key)));

	/**
	 * durability sets the maximum damage to HollowWhistleItem.USES and limits the stack to one
	 * item.
	 */
	public static final RegistryEntry<Item> HOLLOW_WHISTLE = ITEMS.register(
			"hollow_whistle",
			key -> new HollowWhistleItem(new Item.Properties()
					.durability(HollowWhistleItem.USES)
					.rarity(Rarity.UNCOMMON)
					.setId(key)));

	/**
	 * The four ghostly pieces share GhostlyArmor.MATERIAL and differ only in ArmorType, which
	 * picks the slot and the material's defense for that piece.
	 */
	public static final RegistryEntry<Item> GHOSTLY_HELMET = ITEMS.register(
			"ghostly_helmet", key -> new Item(
					new Item.Properties()
							.humanoidArmor(GhostlyArmor.MATERIAL, ArmorType.HELMET)
							.setId(key)));
	public static final RegistryEntry<Item> GHOSTLY_CHESTPLATE = ITEMS.register(
			"ghostly_chestplate",
			key -> new Item(new Item.Properties()
					.humanoidArmor(GhostlyArmor.MATERIAL, ArmorType.CHESTPLATE)
					.setId(key)));
	public static final RegistryEntry<Item> GHOSTLY_LEGGINGS = ITEMS.register(
			"ghostly_leggings",
			key -> new Item(new Item.Properties()
					.humanoidArmor(GhostlyArmor.MATERIAL, ArmorType.LEGGINGS)
					.setId(key)));
	public static final RegistryEntry<Item> GHOSTLY_BOOTS = ITEMS.register(
			"ghostly_boots",
			key -> new Item(new Item.Properties()
					.humanoidArmor(GhostlyArmor.MATERIAL, ArmorType.BOOTS)
					.setId(key)));

	/**
	 * Nutrition 8 with a modifier of 0.6 gives 8 × 0.6 × 2 = 9.6 saturation; usingConvertsTo hands
	 * back a bowl after eating.
	 */
	public static final RegistryEntry<Item> PUMPKIN_SOUP = ITEMS.register(
			"pumpkin_soup", key -> new Item(new Item.Properties()
					.stacksTo(1)
					.food(new FoodProperties.Builder()
							.nutrition(8)
							.saturationModifier(0.6F)
							.build())
					.usingConvertsTo(Items.BOWL)
					.setId(key)));
	public static final RegistryEntry<BlockItem> PUMPKIN_CAKE = ITEMS.register(
			"pumpkin_cake",
			key -> new BlockItem(ModBlocks.PUMPKIN_CAKE.get(),
					new Item.Properties().useBlockDescriptionPrefix().stacksTo(1)
							.setId(key)));

	private ModItems() {
	}

	/**
	 * Left empty on purpose: calling it forces class initialization, and that runs every register
	 * call above.
	 */
	public static void touch() {
	}

	/**
	 * Builds a new immutable map on each call, mapping each item to its compost chance: 0.65
	 * raises the composter level on about 65 of 100 inserts, and 1.0 raises it on every insert.
	 * Map.of throws if any get() returns null or if two keys are the same item.
	 */
	public static Map<Item, Float> compostables() {
		return Map.of(
				ROTTEN_PUMPKIN.get(), 0.65F,
				EVIL_CARVED_PUMPKIN.get(), 0.65F,
				PUMPKIN_CAKE.get(), 1.0F);
	}
}
