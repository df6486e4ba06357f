// Stand-in of the game's BlockBehaviour: only the members the mod calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.*;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected final boolean hasCollision;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.hasCollision = properties.hasCollision;
    }

    public Properties properties() { return properties; }

    protected abstract Block asBlock();

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return hasCollision ? state.getShape(level, pos, context) : Shapes.empty();
    }

    protected VoxelShape getInteractionShape(BlockState state, BlockGetter level, BlockPos pos) {
        return Shapes.empty();
    }

    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hitResult) {
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) { return InteractionResult.PASS; }

    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity,
                                InsideBlockEffectApplier effectApplier, boolean isPrecise) { }
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { }
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { }
    protected boolean isRandomlyTicking(BlockState state) { return properties.isRandomlyTicking; }
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) { }

    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) { }

    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction direction, BlockPos neighborPos, BlockState neighborState,
                                     RandomSource random) { return state; }
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }
    protected boolean canBeReplaced(BlockState state) { return properties.replaceable; }
    protected FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        return new ItemStack(asBlock());
    }

    public static class Properties {
        public SoundType soundType = SoundType.STONE;
        public boolean replaceable;
        public boolean hasCollision = true;
        public boolean canOcclude = true;
        public boolean noLootTable;
        public boolean isRandomlyTicking;
        public ToIntFunction<BlockState> lightEmission = state -> 0;
        public ResourceKey<Block> id;

        public static Properties of() { return new Properties(); }
        public static Properties ofLegacyCopy(BlockBehaviour block) { return ofFullCopy(block); }

        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties from = block.properties, copy = new Properties();
            copy.soundType = from.soundType;
            copy.replaceable = from.replaceable;
            copy.hasCollision = from.hasCollision;
            copy.canOcclude = from.canOcclude;
            copy.noLootTable = from.noLootTable;
            copy.isRandomlyTicking = from.isRandomlyTicking;
            copy.lightEmission = from.lightEmission;
            return copy;
        }

        /**
         * The colour is dropped in this stub; the game stores it as the block's map colour.
         */
        public Properties mapColor(MapColor color) { return this; }
        public Properties instrument(NoteBlockInstrument instrument) { return this; }
        /**
         * Both values are dropped here, whereas the game keeps them as the block's destroy time
         * and explosion resistance, so mining speed and blast resistance are not modelled.
         */
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
        public Properties strength(float strength) { return this; }
        /**
         * Does nothing here; in the game it sets destroy time and explosion resistance to zero.
         */
        public Properties instabreak() { return this; }
        public Properties sound(SoundType soundType) { this.soundType = soundType; return this; }
        /**
         * Ignored here; the game records how pistons treat the block.
         */
        public Properties pushReaction(PushReaction reaction) { return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties noCollision() { hasCollision = false; canOcclude = false; return this; }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties noLootTable() { noLootTable = true; return this; }
        /**
         * Ignored here; the game marks the block as one that lava can set on fire.
         */
        public Properties ignitedByLava() { return this; }
        public Properties randomTicks() { isRandomlyTicking = true; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) { this.lightEmission = lightEmission; return this; }
        /**
         * The predicate is discarded here; the game stores it for mob spawn checks.
         */
        public Properties isValidSpawn(StateArgumentPredicate<EntityType<?>> predicate) { return this; }
        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        public ResourceKey<Block> id() { return id; }
    }

    @FunctionalInterface
    public interface StateArgumentPredicate<A> {
        boolean test(BlockState state, BlockGetter level, BlockPos pos, A value);
    }
}
