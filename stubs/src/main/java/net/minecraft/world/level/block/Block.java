// Stand-in of the game's Block: only the members the mod calls.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.shapes.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.entity.*;
import org.jspecify.annotations.*;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_KNOWN_SHAPE = 16;
    public static final int UPDATE_SUPPRESS_DROPS = 32;
    public static final int UPDATE_ALL = 3;
    public static final int UPDATE_ALL_IMMEDIATE = 11;

    private static final List<BlockState> STATE_IDS = new ArrayList<>();

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        this.stateDefinition = builder.create();
        this.defaultBlockState = stateDefinition.any();
        synchronized (STATE_IDS) { STATE_IDS.addAll(stateDefinition.getPossibleStates()); }
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { }
    protected final void registerDefaultState(BlockState state) { this.defaultBlockState = state; }
    public final BlockState defaultBlockState() { return defaultBlockState; }
    protected Block asBlock() { return this; }
    public boolean isAirBlock() { return false; }

    public static int getId(@Nullable BlockState state) {
        if (state == null) { return 0; }
        synchronized (STATE_IDS) {
            int id = STATE_IDS.indexOf(state);
            return Math.max(id, 0);
        }
    }

    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return Shapes.box(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0);
    }

    public static VoxelShape column(double width, double minY, double maxY) { return column(width, width, minY, maxY); }

    public static VoxelShape column(double widthX, double widthZ, double minY, double maxY) {
        return box(8.0 - widthX / 2.0, minY, 8.0 - widthZ / 2.0, 8.0 + widthX / 2.0, maxY, 8.0 + widthZ / 2.0);
    }

    /**
     * Tests only whether the face's center point lies in one collision box; the game requires the
     * face of the support shape to cover a small central square.
     */
    public static boolean canSupportCenter(LevelReader level, BlockPos pos, Direction face) {
        double x = 0.5 + face.getStepX() * 0.5, y = 0.5 + face.getStepY() * 0.5, z = 0.5 + face.getStepZ() * 0.5;
        return level.getBlockState(pos).getCollisionShape(level, pos).toAabbs().stream().anyMatch(box ->
                box.minX <= x && x <= box.maxX && box.minY <= y && y <= box.maxY && box.minZ <= z && z <= box.maxZ);
    }

    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }

    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) { return state; }

    /**
     * Only drops resources here; the game also awards the mined-block statistic and adds food
     * exhaustion.
     */
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state,
                              @Nullable BlockEntity blockEntity, ItemStack tool) {
        dropResources(state, level, pos, blockEntity, player, tool);
    }

    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) { }

    public void handlePrecipitation(BlockState state, Level level, BlockPos pos,
                                    net.minecraft.world.level.biome.Biome.Precipitation precipitation) { }
    public Item asItem() { return Item.byBlock(this); }

    /**
     * Gives one item of the block, or nothing, instead of rolling the block's loot table as the
     * game does.
     */
    protected List<ItemStack> getDrops(BlockState state, @Nullable BlockEntity blockEntity) {
        if (properties.noLootTable || state.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)
                && state.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) == DoubleBlockHalf.UPPER) {
            return List.of();
        }
        Item item = asItem();
        return item == Items.AIR ? List.of() : List.of(new ItemStack(item));
    }

    protected Item itemOfSameName() {
        Item air = Items.AIR; // loads the game's items before the lookup
        Identifier id = BuiltInRegistries.BLOCK.getKey(this);
        return id != null && BuiltInRegistries.ITEM.containsKey(id) ? BuiltInRegistries.ITEM.getValue(id) : air;
    }

    public static void dropResources(BlockState state, Level level, BlockPos pos) {
        dropResources(state, level, pos, null, null, ItemStack.EMPTY);
    }

    public static void dropResources(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity,
                                     @Nullable Entity breaker, ItemStack tool) {
        // Breaker and tool are ignored here, and unlike the game no after-break effects such as
        // experience are spawned.
        if (level instanceof ServerLevel) {
            for (ItemStack drop : state.getBlock().getDrops(state, blockEntity)) { popResource(level, pos, drop); }
        }
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        // Unlike the game, the block-drops game rule is not checked and no pickup delay is set.
        if (level.isClientSide() || stack.isEmpty()) { return; }
        RandomSource random = level.getRandom();
        double x = pos.getX() + 0.5 + (random.nextDouble() - 0.5) * 0.5;
        double y = pos.getY() + 0.5 + (random.nextDouble() - 0.5) * 0.5 - 0.125;
        double z = pos.getZ() + 0.5 + (random.nextDouble() - 0.5) * 0.5;
        level.addFreshEntity(new ItemEntity(level, x, y, z, stack));
    }

    public String toString() {
        Identifier id = BuiltInRegistries.BLOCK.getKey(this);
        return id != null ? id.toString() : properties.id() != null ? String.valueOf(properties.id()) : super.toString();
    }
}
