/*
 * Models the empty witch cauldron, a vanilla cauldron with a FIRE property beneath it and a block
 * entity that provides a menu and a server ticker. A right-click with an item first tries to tend
 * the fire and then runs a vanilla cauldron interaction table. Any plain vanilla cauldron or water
 * cauldron that results is replaced by the matching witch block, with the fire copied over through
 * keepFire. Rain and water drips turn it into a water witch cauldron through
 * WitchCauldronBlockEntity.swap. WaterWitchCauldronBlock calls the package-level static helpers
 * too, so any change to them affects both blocks.
 */
package org.welbetec.seasonal.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.core.cauldron.CauldronInteractions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CauldronBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModBlockEntities;
import org.welbetec.seasonal.content.ModBlocks;

/**
 * An empty witch cauldron with a fire beneath it.
 *
 * Item interactions run the vanilla cauldron behaviour (see
 * {@link WitchCauldronBlockEntity}) and any vanilla cauldron that results is
 * turned back into its witch counterpart, keeping the fire.
 *
 * The fire is tended by hand: kindled with flint and steel or a fire charge,
 * turned to soul fire with a soul fire base block, and put out with a shovel.
 * Rain and water drips fill it, turning it into a water witch cauldron.
 */
public class WitchCauldronBlock extends CauldronBlock implements EntityBlock {

    /**
     * The fire beneath the cauldron.
     *
     * <ul>
     * <li>{@link #OUT} — no fire.</li>
     * <li>{@link #FIRE} — a normal fire.</li>
     * <li>{@link #SOUL} — a soul fire.</li>
     * </ul>
     */
    public enum Fire implements StringRepresentable {
        /**
         * Each constant pairs a serialised name with a light level: 0 when out, 15 for a normal
         * fire, 10 for soul fire.
         */
        OUT("out", 0),
        FIRE("fire", 15),
        SOUL("soul", 10);

        private final String name;
        private final int light;

        Fire(String name, int light) {
            this.name = name;
            this.light = light;
        }

        /** The light level the fire gives off. */
        public int light() {
            return light;
        }

        @Override
        public String getSerializedName() {
            return name;
        }
    }

    /**
     * Shared with WaterWitchCauldronBlock, so keepFire can copy a fire between the two blocks.
     */
    public static final EnumProperty<Fire> FIRE = EnumProperty.create("fire", Fire.class);

    /**
     * A 10-wide column running from 7 to 16: the hollow inside of the pot, above a floor 7 high.
     */
    static final VoxelShape SHAPE_INSIDE = Block.column(10.0, 7.0, 16.0);
    /** The outer walls with the inside cut out of them. */
    static final VoxelShape SHAPE = Shapes.join(Block.column(14.0, 0.0, 16.0), SHAPE_INSIDE, BooleanOp.ONLY_FIRST);

    /**
     * Starts unlit.
     */
    public WitchCauldronBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.defaultBlockState().setValue(FIRE, Fire.OUT));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The superclass properties are kept and FIRE is added on top.
        super.createBlockStateDefinition(builder);
        builder.add(FIRE);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected VoxelShape getInteractionShape(BlockState state, BlockGetter level, BlockPos pos) {
        return SHAPE_INSIDE;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hitResult) {
        // The fire beneath is tended first.
        InteractionResult tended = tendFire(stack, state, level, pos, player, hand);
        // When the item tended the fire, the click ends there and no cauldron interaction runs.
        if (tended != null) {
            return tended;
        }

        // Lava and powder snow are not accepted.
        if (stack.is(Items.LAVA_BUCKET) || stack.is(Items.POWDER_SNOW_BUCKET)) {
            // These two buckets would otherwise make a vanilla lava or powder snow cauldron, which
            // interact does not turn back into a witch cauldron. Passing to the empty hand opens
            // the menu instead.
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        // Uses the vanilla empty-cauldron table; a water bucket, for example, leaves a vanilla
        // water cauldron that is then swapped back.
        return interact(CauldronInteractions.EMPTY, state, level, pos, player, hand, stack);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WitchCauldronBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                            BlockEntityType<T> type) {
        // Shared with WaterWitchCauldronBlock so that both pick the same ticker.
        return ticker(level, type);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        return openScreen(level, pos, player);
    }

    @Override
    public void handlePrecipitation(BlockState state, Level level, BlockPos pos, Biome.Precipitation precipitation) {
        // Rain fills it with water, keeping the fire.
        if (precipitation == Biome.Precipitation.RAIN && shouldHandlePrecipitation(level, precipitation)) {
            WitchCauldronBlockEntity.swap(level, pos,
                    keepFire(ModBlocks.WATER_WITCH_CAULDRON.get().defaultBlockState(), state));
            // Given no source entity, unlike the drip path, which passes the new state as context.
            level.gameEvent(null, GameEvent.BLOCK_CHANGE, pos);
        }
    }

    @Override
    protected boolean canReceiveStalactiteDrip(Fluid fluid) {
        // Only water drips are taken.
        return fluid == Fluids.WATER;
    }

    @Override
    protected void receiveStalactiteDrip(BlockState state, Level level, BlockPos pos, Fluid fluid) {
        // Fills with plain water, keeping the fire.
        BlockState next = keepFire(ModBlocks.WATER_WITCH_CAULDRON.get().defaultBlockState(), state);
        // A drip fills straight to the water cauldron's default state, and the fire is carried
        // over.
        WitchCauldronBlockEntity.swap(level, pos, next);
        level.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(next));
        level.levelEvent(LevelEvent.SOUND_DRIP_WATER_INTO_CAULDRON, pos, 0);
    }

    /**
     * Runs the vanilla cauldron interaction, then turns a resulting vanilla
     * cauldron back into its witch counterpart, keeping the fire.
     */
    static InteractionResult interact(CauldronInteraction.Dispatcher vanilla, BlockState state, Level level,
                                      BlockPos pos, Player player, InteractionHand hand, ItemStack stack) {
        // A one-slot array lets the lambda pass the interaction result out, since a lambda may
        // only capture effectively final locals.
        InteractionResult[] result = new InteractionResult[1];
        WitchCauldronBlockEntity.carryOver(level, pos, () -> {
            // Picks the vanilla handler for this item and lets it change the block as it would for
            // a plain cauldron.
            result[0] = vanilla.get(stack).interact(state, level, pos, player, hand, stack);
            // Reads the block again afterwards, because the vanilla handler may have replaced it.
            BlockState now = level.getBlockState(pos);
            // Fire is copied from the state before the interaction, since the vanilla cauldron it
            // was turned into has no FIRE.
            if (now.is(Blocks.CAULDRON)) {
                level.setBlockAndUpdate(pos, keepFire(ModBlocks.WITCH_CAULDRON.get().defaultBlockState(), state));
            } else if (now.is(Blocks.WATER_CAULDRON)) {
                // Keeps the vanilla fill level: a vanilla result at level 2 becomes a water witch
                // cauldron at level 2. Any other resulting block is left as it is.
                level.setBlockAndUpdate(pos, keepFire(ModBlocks.WATER_WITCH_CAULDRON.get().defaultBlockState(), state)
                        .setValue(LayeredCauldronBlock.LEVEL, now.getValue(LayeredCauldronBlock.LEVEL)));
            }
        });
        return result[0];
    }

    static <T extends BlockEntity> @Nullable BlockEntityTicker<T> ticker(Level level, BlockEntityType<T> type) {
        // Only the server ticks, and only for the witch cauldron block entity type.
        if (level.isClientSide() || type != ModBlockEntities.WITCH_CAULDRON.get()) {
            return null;
        }
        BlockEntityTicker<WitchCauldronBlockEntity> ticker = (tickLevel, pos, state, pot) ->
                WitchCauldronBlockEntity.serverTick((ServerLevel) tickLevel, pos, state, pot);
        // The type check above makes this cast hold; the cast goes through the raw type because
        // Java cannot link T to WitchCauldronBlockEntity.
        return (BlockEntityTicker<T>) (BlockEntityTicker) ticker;
    }

    static InteractionResult openScreen(Level level, BlockPos pos, Player player) {
        // Only the server opens the menu. The client still reports success, so the click is
        // handled on both sides.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof WitchCauldronBlockEntity pot) {
            player.openMenu(pot);
        }
        return InteractionResult.SUCCESS;
    }

    /** Copies the fire of one state onto another, if the source has one. */
    public static BlockState keepFire(BlockState into, BlockState from) {
        // A source without FIRE, such as a vanilla cauldron, leaves the target with its own fire,
        // which is OUT by default.
        return from.hasProperty(FIRE) ? into.setValue(FIRE, from.getValue(FIRE)) : into;
    }

    /**
     * Handles items that tend the fire beneath.
     *
     * Returns null if the item does nothing to the fire.
     */
    static @Nullable InteractionResult tendFire(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                                Player player, InteractionHand hand) {
        // Example moves: out plus flint and steel or a fire charge gives FIRE, FIRE plus a soul
        // fire base block gives SOUL, and any lit fire plus a shovel gives OUT. SOUL with soul
        // soil matches nothing and returns null.
        Fire fire = state.getValue(FIRE);
        if (fire == Fire.OUT && stack.is(Items.FLINT_AND_STEEL)) {
            setFire(state, level, pos, player, Fire.FIRE, SoundEvents.FLINTANDSTEEL_USE);
            // Flint and steel and shovels lose one durability; fire charges and soul blocks are
            // used up one at a time.
            stack.hurtAndBreak(1, player, hand);
        } else if (fire == Fire.OUT && stack.is(Items.FIRE_CHARGE)) {
            setFire(state, level, pos, player, Fire.FIRE, SoundEvents.FIRECHARGE_USE);
            stack.consume(1, player);
        } else if (fire == Fire.FIRE && stack.is(ItemTags.SOUL_FIRE_BASE_BLOCKS)) {
            setFire(state, level, pos, player, Fire.SOUL, SoundEvents.SOUL_SOIL_PLACE);
            // Plays a second soul sound on top of the placement sound that setFire plays.
            level.playSound(player, pos, SoundEvents.SOUL_ESCAPE.value(), SoundSource.BLOCKS, 1.0F, 1.0F);
            stack.consume(1, player);
        } else if (fire != Fire.OUT && stack.is(ItemTags.SHOVELS)) {
            setFire(state, level, pos, player, Fire.OUT, SoundEvents.GENERIC_EXTINGUISH_FIRE);
            stack.hurtAndBreak(1, player, hand);
        } else {
            return null;
        }
        return InteractionResult.SUCCESS;
    }

    /** Sets the fire, plays the given sound, and emits a block-change event. */
    private static void setFire(BlockState state, Level level, BlockPos pos, Player player, Fire fire, SoundEvent sound) {
        // Pitch falls at random between 0.8 and 1.2.
        level.playSound(player, pos, sound, SoundSource.BLOCKS, 1.0F, level.getRandom().nextFloat() * 0.4F + 0.8F);
        // Only FIRE changes on the current state, so the fill level and contents of a water witch
        // cauldron stay the same.
        level.setBlock(pos, state.setValue(FIRE, fire), Block.UPDATE_ALL_IMMEDIATE);
        level.gameEvent(player, GameEvent.BLOCK_CHANGE, pos);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        animateFire(state, level, pos, random);
    }

    /** The sights and sounds of the fire beneath: crackling, flames and smoke. */
    static void animateFire(BlockState state, Level level, BlockPos pos, RandomSource random) {
        Fire fire = state.getValue(FIRE);
        // An unlit cauldron makes no sound and no particles.
        if (fire == Fire.OUT) {
            return;
        }
        // Crackles on one call in ten, with volume 0.5 to 1.5 and pitch 0.6 to 1.3.
        if (random.nextInt(10) == 0) {
            level.playLocalSound(pos.getX() + 0.5, pos.getY() + 0.3, pos.getZ() + 0.5, SoundEvents.CAMPFIRE_CRACKLE,
                    SoundSource.BLOCKS, 0.5F + random.nextFloat(), random.nextFloat() * 0.7F + 0.6F, false);
        }
        // A flame on one call in three, soul flame for SOUL, within 0.25 of the centre and 0.1 to
        // 0.3 above the base.
        if (random.nextInt(3) == 0) {
            level.addParticle(fire == Fire.SOUL ? ParticleTypes.SOUL_FIRE_FLAME : ParticleTypes.FLAME,
                    pos.getX() + 0.5 + (random.nextDouble() - 0.5) * 0.5,
                    pos.getY() + 0.1 + random.nextDouble() * 0.2,
                    pos.getZ() + 0.5 + (random.nextDouble() - 0.5) * 0.5,
                    0.0, 0.01, 0.0);
        }
        // Smoke on one call in four, near one of the four walls. Example: onX with side -0.47 puts
        // it at x + 0.03, and z spread up to 0.4 either side of the centre.
        if (random.nextInt(4) == 0) {
            double side = random.nextBoolean() ? 0.47 : -0.47;
            double along = (random.nextDouble() - 0.5) * 0.8;
            boolean onX = random.nextBoolean();
            level.addParticle(ParticleTypes.SMOKE,
                    pos.getX() + 0.5 + (onX ? side : along), pos.getY() + 0.4, pos.getZ() + 0.5 + (onX ? along : side),
                    0.0, 0.03, 0.0);
        }
    }
}
