// Stand-in of the game's ServerLevel: only the members the mod calls.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;

/**
 * The server's level. {@link #tick()} runs one game tick: time, scheduled and random block ticks,
 * block entity tickers, then every entity.
 */
public class ServerLevel extends Level implements WorldGenLevel {
    /** Random ticks per 16x16x16 section per tick, as the game's default rule. */
    public static final int RANDOM_TICK_SPEED = 3;

    /** Loader stand-ins hook in here. An entity joins only if every hook returns true. */
    public static final List<BiPredicate<Entity, ServerLevel>> ENTITY_JOIN = new ArrayList<>();
    /** Run after each entity's tick. */
    public static final List<Consumer<Entity>> ENTITY_TICKED = new ArrayList<>();
    /** Run when a crop, stem or bush grows on a random tick. */
    public static final List<CropGrowth> CROP_GROWN = new ArrayList<>();

    @FunctionalInterface
    public interface CropGrowth {
        void grown(ServerLevel level, BlockPos pos, BlockState before, BlockState after);
    }

    private record ScheduledTick(BlockPos pos, Block block, long due) { }

    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final StructureManager structureManager = new StructureManager(this);
    private final RecipeManager recipes = new RecipeManager();
    private final GameRules gameRules = new GameRules();
    private boolean daylightCycle = true;
    private boolean raining;

    private final MinecraftServer server;

    /** A level of the given server, added to it. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        server.addLevel(this);
    }

    /** An overworld on a server of its own. */
    public ServerLevel() { this(new MinecraftServer(), OVERWORLD); }

    public MinecraftServer getServer() { return server; }
    @Override
    public ServerLevel getLevel() { return this; }
    public StructureManager structureManager() { return structureManager; }
    public RecipeManager recipeAccess() { return recipes; }
    public GameRules getGameRules() { return gameRules; }
    public void setDaylightCycle(boolean daylightCycle) { this.daylightCycle = daylightCycle; }
    public boolean isRaining() { return raining; }
    public void setRaining(boolean raining) { this.raining = raining; }

    public List<ServerPlayer> players() {
        return getEntitiesOfClass(ServerPlayer.class, new net.minecraft.world.phys.AABB(-3.0E7, -2048, -3.0E7, 3.0E7, 2048, 3.0E7));
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        for (BiPredicate<Entity, ServerLevel> hook : List.copyOf(ENTITY_JOIN)) {
            if (!hook.test(entity, this)) { return false; }
        }
        return super.addFreshEntity(entity);
    }

    public void cropGrown(BlockPos pos, BlockState before, BlockState after) {
        for (CropGrowth hook : List.copyOf(CROP_GROWN)) { hook.grown(this, pos, before, after); }
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                         double xDist, double yDist, double zDist, double speed) {
        particles.add(new ShownParticle(particle, x, y, z, count, xDist, yDist, zDist));
        return count;
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.immutable(), block, gameTime + delay));
    }

    public void tick() {
        gameTime++;
        if (daylightCycle) { dayTime++; }
        runScheduledTicks();
        runRandomTicks();
        if (raining) { rain(); }
        tickBlockEntities();
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.tick();
                for (Consumer<Entity> hook : List.copyOf(ENTITY_TICKED)) { hook.accept(entity); }
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    private void runScheduledTicks() {
        List<ScheduledTick> due = scheduledTicks.stream().filter(tick -> tick.due() <= gameTime).toList();
        scheduledTicks.removeAll(due);
        for (ScheduledTick tick : due) {
            BlockState state = getBlockState(tick.pos());
            if (state.is(tick.block())) { state.tick(this, tick.pos(), random); }
        }
    }

    /** Rain falls on the top block of each column, one column in 16 a tick (every biome here rains). */
    private void rain() {
        Map<List<Integer>, BlockPos> tops = new HashMap<>();
        for (BlockPos pos : blocks().keySet()) {
            tops.merge(List.of(pos.getX(), pos.getZ()), pos, (a, b) -> a.getY() > b.getY() ? a : b);
        }
        for (BlockPos top : tops.values()) {
            BlockState state = getBlockState(top);
            if (random.nextInt(16) == 0) { state.getBlock().handlePrecipitation(state, this, top, net.minecraft.world.level.biome.Biome.Precipitation.RAIN); }
        }
    }

    private void runRandomTicks() {
        for (var entry : List.copyOf(blocks().entrySet())) {
            BlockState state = entry.getValue();
            if (state.isRandomlyTicking() && random.nextInt(4096) < RANDOM_TICK_SPEED
                    && getBlockState(entry.getKey()) == state) { state.randomTick(this, entry.getKey(), random); }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntities() {
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockPos pos = blockEntity.getBlockPos();
            if (blockEntity.isRemoved() || getBlockEntity(pos) != blockEntity) { continue; }
            BlockState state = getBlockState(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.getTicker(this, state, blockEntity.getType());
                if (ticker != null) { ticker.tick(this, pos, state, blockEntity); }
            }
        }
    }
}
