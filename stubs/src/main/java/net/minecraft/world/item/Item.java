// Stand-in of the game's Item: only the members the mod calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantable;
import net.minecraft.world.item.enchantment.Repairable;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jspecify.annotations.Nullable;

public class Item implements ItemLike {
    /** The item each block places, filled by BlockItem; the block's own item for drops and tabs. */
    private static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final Map<DataComponentType<?>, Object> components;
    private final @Nullable ResourceKey<Item> key;
    private final String descriptionId;
    private final @Nullable ItemStackTemplate craftingRemainder;

    public Item(Properties properties) {
        this.components = new LinkedHashMap<>(properties.components);
        this.key = properties.id;
        this.craftingRemainder = properties.craftingRemainder == null ? null : new ItemStackTemplate(properties.craftingRemainder);
        String prefix = properties.blockPrefix ? "block" : "item";
        this.descriptionId = key == null ? prefix + ".unregistered"
                : prefix + "." + key.identifier().getNamespace() + "." + key.identifier().getPath().replace('/', '.');
    }

    /** The item of a block, or air when it has none. */
    public static Item byBlock(Block block) {
        return BY_BLOCK.getOrDefault(block, Items.AIR);
    }

    static void registerBlock(Block block, Item item) {
        BY_BLOCK.putIfAbsent(block, item);
    }

    @Override
    public Item asItem() {
        return this;
    }

    /** Default components a new stack of this item starts with. */
    public Map<DataComponentType<?>, Object> components() {
        return components;
    }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T getDefault(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public @Nullable ResourceKey<Item> key() {
        return key;
    }

    public boolean is(TagKey<Item> tag) {
        return tag.contains(this);
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public @Nullable ItemStackTemplate getCraftingRemainder() {
        return craftingRemainder;
    }

    /** Default use: food starts eating; equippable items go on; anything else passes. */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.has(DataComponents.FOOD)) {
            player.startUsingItem(hand);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    /** An item used on a block face; plain items do nothing there. */
    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** Called when a use runs its full duration: food is eaten and its remainder handed back. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!stack.has(DataComponents.FOOD)) {
            return stack;
        }
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (entity instanceof Player player) player.getFoodData().eat(food.nutrition(), food.saturation());
        stack.consume(1, entity);
        ItemStackTemplate remainder = stack.get(DataComponents.USE_REMAINDER);
        if (remainder == null) {
            return stack;
        }
        // Items with a use remainder stack to one, so the emptied stack becomes the remainder.
        return stack.isEmpty() ? remainder.create() : stack;
    }

    public int getUseDuration(ItemStack stack, LivingEntity user) {
        return stack.has(DataComponents.FOOD) ? 32 : 0;
    }

    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return stack.has(DataComponents.FOOD) ? ItemUseAnimation.EAT : ItemUseAnimation.NONE;
    }

    @Override
    public String toString() {
        return key == null ? "unregistered_item" : key.identifier().toString();
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private @Nullable ResourceKey<Item> id;
        private boolean blockPrefix;
        private @Nullable Item craftingRemainder;

        public Properties() {
            components.put(DataComponents.MAX_STACK_SIZE, 64);
            components.put(DataComponents.RARITY, Rarity.COMMON);
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties stacksTo(int size) {
            return component(DataComponents.MAX_STACK_SIZE, size);
        }

        /** Durability also limits the stack to one. */
        public Properties durability(int max) {
            component(DataComponents.MAX_DAMAGE, max);
            component(DataComponents.DAMAGE, 0);
            return stacksTo(1);
        }

        public Properties rarity(Rarity rarity) {
            return component(DataComponents.RARITY, rarity);
        }

        public Properties food(FoodProperties food) {
            return component(DataComponents.FOOD, food);
        }

        public Properties usingConvertsTo(Item item) {
            return component(DataComponents.USE_REMAINDER, new ItemStackTemplate(item));
        }

        public Properties craftRemainder(Item item) {
            this.craftingRemainder = item;
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            this.blockPrefix = true;
            return this;
        }

        public Properties enchantable(int value) {
            return component(DataComponents.ENCHANTABLE, new Enchantable(value));
        }

        public Properties repairable(TagKey<Item> repairItems) {
            return component(DataComponents.REPAIRABLE, new Repairable(repairItems));
        }

        public Properties attributes(ItemAttributeModifiers modifiers) {
            return component(DataComponents.ATTRIBUTE_MODIFIERS, modifiers);
        }

        public Properties equippable(Equippable equippable) {
            return component(DataComponents.EQUIPPABLE, equippable);
        }

        /** Armour worn by humanoids: durability, armour modifiers, enchantability, repair and equip slot from the material. */
        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            return durability(type.getDurability(material.durability()))
                    .attributes(material.createAttributes(type))
                    .enchantable(material.enchantmentValue())
                    .repairable(material.repairIngredient())
                    .equippable(Equippable.builder(type.getSlot())
                            .setEquipSound(material.equipSound())
                            .setAsset(material.assetId())
                            .build());
        }
    }
}
