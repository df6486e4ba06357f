/*
 * Models a witch cauldron that holds plain water or a brew. It builds on the vanilla layered
 * cauldron's fill levels and adds two state properties: CONTENTS, and the FIRE shared with
 * WitchCauldronBlock. Fire tending, item interactions, the ticker, the menu and the fire animation
 * are handed to WitchCauldronBlock's static helpers, so the empty and filled cauldrons act alike.
 * Emptying goes through WitchCauldronBlockEntity.swap. While a brew is held, rain, drips, vanilla
 * item interactions and extinguishing burning entities leave the fill unchanged.
 */
package org.welbetec.seasonal.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteractions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.InsideBlockEffectType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModBlocks;

/**
 * A witch cauldron holding liquid: plain water or a brew. It keeps the
 * witch cauldron's fire and shape, and reverts to an empty witch cauldron
 * when drained.
 */
public class WaterWitchCauldronBlock extends LayeredCauldronBlock implements EntityBlock {

    /**
     * What the cauldron holds: plain water, or one of the brews.
     */
    public enum Contents implements StringRepresentable {
        /**
         * WATER carries no brew, and brewing() treats only this constant as plain water.
         */
        WATER("water", null),
        WICKED("wicked", CauldronBrewing.Brew.WICKED),
        HALLOWED("hallowed", CauldronBrewing.Brew.HALLOWED);

        private final String name;
        private final CauldronBrewing.@Nullable Brew brew;

        Contents(String name, CauldronBrewing.@Nullable Brew brew) {
            this.name = name;
            this.brew = brew;
        }

        public CauldronBrewing.@Nullable Brew brew() {
            return brew;
        }

        /**
         * WICKED maps to WICKED, and every other brew maps to HALLOWED.
         */
        static Contents of(CauldronBrewing.Brew brew) {
            return brew == CauldronBrewing.Brew.WICKED ? WICKED : HALLOWED;
        }

        @Override
        public String getSerializedName() {
            return name;
        }
    }

    /**
     * Serialised through each constant's name, so the block state reads contents=water, wicked or
     * hallowed.
     */
    public static final EnumProperty<Contents> CONTENTS = EnumProperty.create("contents", Contents.class);

    public WaterWitchCauldronBlock(BlockBehaviour.Properties properties) {
        // The RAIN precipitation type and the vanilla water interaction table make it act, by
        // default, like a vanilla water cauldron.
        super(Biome.Precipitation.RAIN, CauldronInteractions.WATER, properties);
        this.registerDefaultState(this.defaultBlockState()
                .setValue(CONTENTS, Contents.WATER)
                .setValue(WitchCauldronBlock.FIRE, WitchCauldronBlock.Fire.OUT));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // LEVEL comes from the superclass, and this adds CONTENTS and FIRE. The constructor's
        // default state can set both only because they are registered here.
        builder.add(CONTENTS, WitchCauldronBlock.FIRE);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Reuses the empty witch cauldron's outline and inside, so filling the cauldron never
        // changes its collision or where it can be clicked.
        return WitchCauldronBlock.SHAPE;
    }

    @Override
    protected VoxelShape getInteractionShape(BlockState state, BlockGetter level, BlockPos pos) {
        return WitchCauldronBlock.SHAPE_INSIDE;
    }

    private static boolean brewing(BlockState state) {
        return state.getValue(CONTENTS) != Contents.WATER;
    }

    /**
     * Lowers the fill by one, reverting to an empty witch cauldron at the
     * bottom while keeping the fire.
     */
    public static void lowerFillLevel(BlockState state, Level level, BlockPos pos) {
        // Example: at LEVEL 3 this gives 2 and only the level drops; at LEVEL 1 it gives 0, and
        // the block becomes an empty witch cauldron with the old fire copied over.
        int fill = state.getValue(LEVEL) - 1;
        BlockState next = fill == 0
                ? WitchCauldronBlock.keepFire(ModBlocks.WITCH_CAULDRON.get().defaultBlockState(), state)
                : state.setValue(LEVEL, fill);
        WitchCauldronBlockEntity.swap(level, pos, next);
        level.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(next));
    }

    /**
     * The fire is tended first; a brew takes no vanilla item interactions.
     */
    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hitResult) {
        // The fire is tended first; a brew takes no vanilla item interactions.
        InteractionResult tended = WitchCauldronBlock.tendFire(stack, state, level, pos, player, hand);
        if (tended != null) {
            return tended;
        }
        if (brewing(state)) {
            // Passing with an empty hand sends the click on to useWithoutItem, so using an
            // unrelated item on a brew opens the menu instead of reaching the water interactions.
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        // Any vanilla water cauldron that the interaction leaves behind is turned back into a
        // witch cauldron with its fire kept.
        return WitchCauldronBlock.interact(CauldronInteractions.WATER, state, level, pos, player, hand, stack);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WitchCauldronBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                            BlockEntityType<T> type) {
        // Shares the empty cauldron's ticker, which returns null on the client.
        return WitchCauldronBlock.ticker(level, type);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        // Opens the same block-entity menu as the empty witch cauldron.
        return WitchCauldronBlock.openScreen(level, pos, player);
    }

    @Override
    public void handlePrecipitation(BlockState state, Level level, BlockPos pos, Biome.Precipitation precipitation) {
        // Rain only tops up plain water, never a brew.
        if (!brewing(state)) {
            super.handlePrecipitation(state, level, pos, precipitation);
        }
    }

    @Override
    protected void receiveStalactiteDrip(BlockState state, Level level, BlockPos pos, Fluid fluid) {
        // Drips only top up plain water, never a brew.
        if (!brewing(state)) {
            super.receiveStalactiteDrip(state, level, pos, fluid);
        }
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity,
                                InsideBlockEffectApplier effectApplier, boolean isPrecise) {
        // Only plain water is used up putting out a burning entity.
        if (level instanceof ServerLevel && !brewing(state)) {
            // Copied to an immutable position because the callback runs later, when a mutable
            // position could have moved.
            BlockPos at = pos.immutable();
            effectApplier.runBefore(InsideBlockEffectType.EXTINGUISH, inside -> {
                // Reads the current state at the moment the callback runs, not the captured one,
                // so a fill already lowered by something else is lowered from its real level.
                if (inside.isOnFire() && inside.mayInteract((ServerLevel) level, at)) {
                    lowerFillLevel(level.getBlockState(at), level, at);
                }
            });
        }
        // Runs for every cauldron, so a brew still puts out a burning entity; it just is not
        // drained by doing so.
        effectApplier.apply(InsideBlockEffectType.EXTINGUISH);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.tick(state, level, pos, random);
        level.getBlockEntity(pos);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        WitchCauldronBlock.animateFire(state, level, pos, random);
        // Plain water has no brew, so only the fire is animated.
        CauldronBrewing.Brew brew = state.getValue(CONTENTS).brew();
        if (brew == null) {
            return;
        }
        // Puts the bubbles on the liquid surface, which rises with the fill level.
        double surface = pos.getY() + getContentHeight(state);
        for (int i = 0; i < 2; i++) {
            // Two particles per call, each within 0.3 of the centre on x and z, rising at between
            // 0.03 and 0.05.
            level.addParticle(brew.particle(),
                    pos.getX() + 0.5 + (random.nextDouble() - 0.5) * 0.6,
                    surface,
                    pos.getZ() + 0.5 + (random.nextDouble() - 0.5) * 0.6,
                    0.0, 0.03 + random.nextDouble() * 0.02, 0.0);
        }
    }

    @Override
    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        // Picking the block gives an empty witch cauldron whatever it holds.
        return new ItemStack(ModBlocks.WITCH_CAULDRON.get());
    }
}
