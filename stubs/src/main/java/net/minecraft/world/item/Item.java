// Stand-in of the game's Item: only the members the mod calls.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.food.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.item.equipment.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import org.jspecify.annotations.*;

public class Item implements ItemLike {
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
        // A missing id gives an unregistered description id here, while the game throws because an
        // item's id must be set.
        this.descriptionId = key == null ? prefix + ".unregistered"
                : prefix + "." + key.identifier().getNamespace() + "." + key.identifier().getPath().replace('/', '.');
    }

    public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }

    static void registerBlock(Block block, Item item) {
        BY_BLOCK.putIfAbsent(block, item);
    }

    @Override
    public Item asItem() { return this; }
    public Map<DataComponentType<?>, Object> components() { return components; }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T getDefault(DataComponentType<T> type) { return (T) components.get(type); }
    public @Nullable ResourceKey<Item> key() { return key; }
    public boolean is(TagKey<Item> tag) { return tag.contains(this); }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    public String getDescriptionId() { return descriptionId; }
    public @Nullable ItemStackTemplate getCraftingRemainder() { return craftingRemainder; }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Eating starts even on a full hunger bar here, while the game refuses unless the player
        // can eat or the food is always edible.
        if (stack.has(DataComponents.FOOD)) {
            player.startUsingItem(hand);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!stack.has(DataComponents.FOOD)) return stack;
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (entity instanceof Player player) player.getFoodData().eat(food.nutrition(), food.saturation());
        stack.consume(1, entity);
        // When the stack is not used up, this stub gives no remainder, while the game hands the
        // extra remainder to the user.
        ItemStackTemplate remainder = stack.get(DataComponents.USE_REMAINDER);
        if (remainder == null) return stack;
        // Items with a use remainder stack to one, so the emptied stack becomes the remainder.
        return stack.isEmpty() ? remainder.create() : stack;
    }

    public int getUseDuration(ItemStack stack, LivingEntity user) { return stack.has(DataComponents.FOOD) ? 32 : 0; }

    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return stack.has(DataComponents.FOOD) ? ItemUseAnimation.EAT : ItemUseAnimation.NONE;
    }

    @Override
    public String toString() { return key == null ? "unregistered_item" : key.identifier().toString(); }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private @Nullable ResourceKey<Item> id;
        private boolean blockPrefix;
        private @Nullable Item craftingRemainder;

        /**
         * Only stack size and rarity are preset here, while the game's defaults carry more
         * components, such as empty enchantments and attribute modifiers.
         */
        public Properties() {
            components.put(DataComponents.MAX_STACK_SIZE, 64);
            components.put(DataComponents.RARITY, Rarity.COMMON);
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }

        public Properties durability(int max) {
            component(DataComponents.MAX_DAMAGE, max);
            component(DataComponents.DAMAGE, 0);
            return stacksTo(1);
        }

        public Properties rarity(Rarity rarity) { return component(DataComponents.RARITY, rarity); }
        public Properties food(FoodProperties food) { return component(DataComponents.FOOD, food); }

        public Properties usingConvertsTo(Item item) {
            return component(DataComponents.USE_REMAINDER, new ItemStackTemplate(item));
        }

        public Properties craftRemainder(Item item) { this.craftingRemainder = item; return this; }
        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties useBlockDescriptionPrefix() { this.blockPrefix = true; return this; }
        public Properties enchantable(int value) { return component(DataComponents.ENCHANTABLE, new Enchantable(value)); }

        public Properties repairable(TagKey<Item> repairItems) {
            return component(DataComponents.REPAIRABLE, new Repairable(repairItems));
        }

        public Properties attributes(ItemAttributeModifiers modifiers) {
            return component(DataComponents.ATTRIBUTE_MODIFIERS, modifiers);
        }

        public Properties equippable(Equippable equippable) { return component(DataComponents.EQUIPPABLE, equippable); }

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
