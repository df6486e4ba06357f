/*
 * Turns a full witch cauldron of plain water into a brew when three tagged items are dropped into
 * it, then hands out resin as the brew is drawn down. tick starts from an item entity holding a
 * brew's driver ingredient. It finds a plain-water cauldron at or below that entity, looks for the
 * other two ingredients inside the cauldron's box, and checks the catalyst through
 * WitchCauldronBlockEntity. It then consumes one of each ingredient and calls mix, which writes
 * the brew into the CONTENTS property. step later lowers the fill level and returns the result
 * item only when it draws the last level.
 */
package org.welbetec.seasonal.content.block;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModBlocks;
import org.welbetec.seasonal.content.ModItems;
import org.welbetec.seasonal.content.ModParticles;
import org.welbetec.seasonal.content.ModTags;

public final class CauldronBrewing {
    public static final int BREW_STEP = 200;

    /**
     * Per-recipe data: three ingredient tags, an optional catalyst, the fire type and its icon
     * item, whether darkness is needed, the result item, the finishing sound, the particle and a
     * colour.
     */
    public enum Brew implements StringRepresentable {
        /**
         * WICKED has no catalyst, needs soul fire and only brews while it is dark outside.
         */
        WICKED("wicked",
                ModTags.BREWING_RESIN, ModTags.BREWING_ROTTEN_PUMPKIN, ModTags.BREWING_GHOSTLY_ESSENCE, null,
                WitchCauldronBlock.Fire.SOUL, () -> Items.SOUL_CAMPFIRE, true,
                () -> ModItems.WICKED_RESIN.get(), SoundEvents.SOUL_ESCAPE::value,
                () -> ModParticles.WICKED_SOUL.get(), -4463011),

        /**
         * HALLOWED needs the hallowed catalyst and ordinary fire, and brews while it is bright
         * outside, because afterDark is false.
         */
        HALLOWED("hallowed",
                ModTags.BREWING_WICKED_RESIN, ModTags.BREWING_HONEY, ModTags.BREWING_ENCHANTED_GOLDEN_APPLE, ModTags.BREWING_HALLOWED_CATALYST,
                WitchCauldronBlock.Fire.FIRE, () -> Items.CAMPFIRE, false,
                () -> ModItems.HALLOWED_RESIN.get(), () -> SoundEvents.BEACON_ACTIVATE,
                () -> ModParticles.HALLOWED_SOUL.get(), -665746);

        private final String name;
        private final TagKey<Item> driver;
        private final TagKey<Item> second;
        private final TagKey<Item> third;
        /**
         * A null catalyst means the recipe needs none: needsCatalyst returns false and catalystMet
         * accepts any stack.
         */
        @Nullable
        private final TagKey<Item> catalyst;
        private final WitchCauldronBlock.Fire heat;
        /**
         * The item, sound and particle fields are suppliers, so the registered values are read
         * only when get is called, not while the enum constants are built.
         */
        private final Supplier<Item> heatIcon;
        private final boolean afterDark;
        private final Supplier<Item> result;
        private final Supplier<SoundEvent> sound;
        private final Supplier<? extends ParticleOptions> particle;
        private final int colour;

        Brew(String name,
             TagKey<Item> driver, TagKey<Item> second, TagKey<Item> third,
             @Nullable TagKey<Item> catalyst,
             WitchCauldronBlock.Fire heat, Supplier<Item> heatIcon, boolean afterDark,
             Supplier<Item> result, Supplier<SoundEvent> sound,
             Supplier<? extends ParticleOptions> particle, int colour) {
            this.name = name;
            this.driver = driver;
            this.second = second;
            this.third = third;
            this.catalyst = catalyst;
            this.heat = heat;
            this.heatIcon = heatIcon;
            this.afterDark = afterDark;
            this.result = result;
            this.sound = sound;
            this.particle = particle;
            this.colour = colour;
        }

        public ParticleOptions particle() {
            return particle.get();
        }

        public int colour() {
            return colour;
        }

        @Override
        public String getSerializedName() {
            return name;
        }

        public boolean afterDark() {
            return afterDark;
        }

        public Item heatIcon() {
            return heatIcon.get();
        }

        public boolean needsCatalyst() {
            return catalyst != null;
        }

        /**
         * Passes any stack, including an empty one, when the recipe has no catalyst.
         */
        public boolean catalystMet(ItemStack stack) {
            return catalyst == null || stack.is(catalyst);
        }

        /**
         * Tries all six orderings, so the slot order of the stacks does not matter. For example,
         * HALLOWED matches (honey, apple, wicked resin) through inOrder(third, first, second).
         */
        public boolean matches(ItemStack first, ItemStack second, ItemStack third) {
            return inOrder(first, second, third)
                    || inOrder(first, third, second)
                    || inOrder(second, first, third)
                    || inOrder(second, third, first)
                    || inOrder(third, first, second)
                    || inOrder(third, second, first);
        }

        private boolean inOrder(ItemStack driver, ItemStack second, ItemStack third) {
            return driver.is(this.driver)
                    && second.is(this.second)
                    && third.is(this.third);
        }

        /**
         * True for any of the three ingredient tags. The catalyst is not counted as an ingredient.
         */
        private boolean uses(ItemStack stack) {
            return stack.is(driver) || stack.is(second) || stack.is(third);
        }

        /**
         * afterDark true requires a dark sky; false requires a bright one.
         */
        public boolean hourMet(Level level) {
            return afterDark ? level.isDarkOutside() : level.isBrightOutside();
        }

        /**
         * Reads the FIRE property of the block at pos. A block without that property never meets
         * the heat requirement.
         */
        public boolean heatMet(BlockGetter level, BlockPos pos) {
            BlockState pot = level.getBlockState(pos);

            return pot.hasProperty(WitchCauldronBlock.FIRE)
                    && pot.getValue(WitchCauldronBlock.FIRE) == heat;
        }

        boolean conditionsMet(Level level, BlockPos pos) {
            return hourMet(level) && heatMet(level, pos);
        }
    }

    private CauldronBrewing() {
    }

    /**
     * Runs only on the server side. The brew is picked by the driver item alone, and the first
     * Brew constant whose driver tag matches wins.
     */
    public static void tick(ItemEntity driver) {
        if (!(driver.level() instanceof ServerLevel level)) return;

        Brew brew = brewDrivenBy(driver.getItem());

        if (brew == null) return;

        BlockPos pos = potUnder(level, driver);

        if (pos == null) return;

        BlockState pot = level.getBlockState(pos);

        // Mixing needs a plain-water pot at the maximum fill level. A pot that already holds a
        // brew is refused.
        if (!readyToMix(pot)) return;

        ItemEntity second = findIn(level, pos, brew.second);
        ItemEntity third = findIn(level, pos, brew.third);

        if (second == null || third == null) return;

        // The catalyst is checked before anything is consumed, so a failed check leaves all three
        // item entities untouched.
        if (!WitchCauldronBlockEntity.catalystMet(level, pos, brew)) return;

        // Each call takes exactly one item from its entity, even from a larger stack.
        take(driver);
        take(second);
        take(third);

        mix(level, pos, pot, brew);
    }

    /**
     * True only for a witch cauldron holding plain water at LayeredCauldronBlock.MAX_FILL_LEVEL.
     */
    public static boolean readyToMix(BlockState pot) {
        return isPlainWater(pot) && pot.getValue(LayeredCauldronBlock.LEVEL) == LayeredCauldronBlock.MAX_FILL_LEVEL;
    }

    static void mix(ServerLevel level, BlockPos pos, BlockState pot, Brew brew) {
        // Changes only CONTENTS on the existing state, so the full fill level and any other
        // properties carry over into the brewed pot.
        level.setBlockAndUpdate(pos, pot.setValue(WaterWitchCauldronBlock.CONTENTS, WaterWitchCauldronBlock.Contents.of(brew)));

        level.playSound(null, pos, SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 1.0f, 0.8f);

        level.sendParticles(brew.particle(),
                pos.getX() + 0.5,
                pos.getY() + 0.9,
                pos.getZ() + 0.5,
                12,
                0.2,
                0.1,
                0.2,
                0.02
        );
    }

    /**
     * Draws one level from a brewed pot. From a full pot at level 3, the first two calls lower the
     * level and return EMPTY. The third call, at level 1, lowers it again, plays the brew's own
     * sound and returns one result item. pot must be the pot's current state, because the level is
     * read from it.
     */
    static ItemStack step(ServerLevel level, BlockPos pos, BlockState pot) {
        Brew brew = pot.getValue(WaterWitchCauldronBlock.CONTENTS).brew();

        // A pot whose contents carry no brew, such as plain water, yields nothing and is left
        // unchanged.
        if (brew == null) return ItemStack.EMPTY;

        if (pot.getValue(LayeredCauldronBlock.LEVEL) > 1) {
            WaterWitchCauldronBlock.lowerFillLevel(pot, level, pos);

            level.playSound(null, pos, SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 0.7f, 0.7f);

            level.sendParticles(brew.particle(),
                    pos.getX() + 0.5,
                    pos.getY() + 0.9,
                    pos.getZ() + 0.5,
                    6,
                    0.15,
                    0.05,
                    0.15,
                    0.01
            );

            return ItemStack.EMPTY;
        }

        WaterWitchCauldronBlock.lowerFillLevel(pot, level, pos);

        level.playSound(null, pos, brew.sound.get(), SoundSource.BLOCKS, 1.0f, 0.6f);

        level.sendParticles(brew.particle(),
                pos.getX() + 0.5,
                pos.getY() + 0.9,
                pos.getZ() + 0.5,
                14,
                0.2,
                0.1,
                0.2,
                0.01
        );

        return new ItemStack(brew.result.get());
    }

    /**
     * Returns the first Brew in declaration order that the three stacks match in any order, or
     * null when none matches.
     */
    @Nullable
    public static Brew brewFor(ItemStack first, ItemStack second, ItemStack third) {
        for (Brew brew : Brew.values()) {
            if (brew.matches(first, second, third)) return brew;
        }
        return null;
    }

    /**
     * True when the stack carries the catalyst tag of any recipe that has one.
     */
    public static boolean isCatalyst(ItemStack stack) {
        for (Brew brew : Brew.values()) {
            if (brew.catalyst != null && stack.is(brew.catalyst)) return true;
        }
        return false;
    }

    /**
     * True when the stack fits any ingredient slot of any recipe; catalysts do not count.
     */
    public static boolean isIngredient(ItemStack stack) {
        for (Brew brew : Brew.values()) {
            if (brew.uses(stack)) return true;
        }
        return false;
    }


    /**
     * Finds the recipe whose driver tag the stack carries, checking in declaration order.
     */
    @Nullable
    private static Brew brewDrivenBy(ItemStack stack) {
        for (Brew brew : Brew.values()) {
            if (stack.is(brew.driver)) return brew;
        }
        return null;
    }

    private static void take(ItemEntity ingredient) {
        // A copy is shrunk and written back through setItem, so the entity gets its changed stack
        // through its setter. A stack of one becomes empty, and the entity is discarded.
        ItemStack stack = ingredient.getItem().copy();
        stack.shrink(1);

        if (stack.isEmpty()) {
            ingredient.discard();
        } else {
            ingredient.setItem(stack);
        }
    }

    /**
     * Checks the item's own block first and then the block below. An item floating inside the
     * cauldron's space resolves to at; one resting just above it resolves to below.
     */
    @Nullable
    private static BlockPos potUnder(Level level, ItemEntity item) {
        BlockPos at = item.blockPosition();

        if (isPlainWater(level.getBlockState(at))) return at;

        BlockPos below = at.below();

        return isPlainWater(level.getBlockState(below)) ? below : null;
    }

    /**
     * Only the mod's water witch cauldron with WATER contents counts as plain water.
     */
    private static boolean isPlainWater(BlockState state) {
        return state.is(ModBlocks.WATER_WITCH_CAULDRON.get())
                && state.getValue(WaterWitchCauldronBlock.CONTENTS) == WaterWitchCauldronBlock.Contents.WATER;
    }

    /**
     * Searches the pot's block box grown by 0.25 on every side. The isAlive filter skips entities
     * already discarded. When several items match, the first one in the level's result order is
     * used.
     */
    @Nullable
    private static ItemEntity findIn(Level level, BlockPos pos, TagKey<Item> tag) {
        List<ItemEntity> found = level.getEntitiesOfClass(ItemEntity.class,
                new AABB(pos).inflate(0.25),
                item -> item.isAlive() && item.getItem().is(tag)
        );

        return found.isEmpty() ? null : found.getFirst();
    }
}
