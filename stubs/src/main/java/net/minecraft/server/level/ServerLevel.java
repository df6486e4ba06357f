// Stand-in of the game's ServerLevel: only the members the mod calls.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.server.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.gamerules.*;

public class ServerLevel extends Level implements WorldGenLevel {
    /**
     * This is fixed at 3 here; the game reads the random tick speed game rule, whose default is 3.
     */
    public static final int RANDOM_TICK_SPEED = 3;

    public static final List<BiPredicate<Entity, ServerLevel>> ENTITY_JOIN = new ArrayList<>();
    public static final List<Consumer<Entity>> ENTITY_TICKED = new ArrayList<>();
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

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        server.addLevel(this);
    }

    public ServerLevel() { this(new MinecraftServer(), OVERWORLD); }

    public MinecraftServer getServer() { return server; }
    public ServerLevel getLevel() { return this; }
    public StructureManager structureManager() { return structureManager; }
    public RecipeManager recipeAccess() { return recipes; }
    public GameRules getGameRules() { return gameRules; }
    public void setDaylightCycle(boolean daylightCycle) { this.daylightCycle = daylightCycle; }
    public void setRaining(boolean raining) { this.raining = raining; }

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
        // This returns the requested count; the game returns the number of players the particles
        // were sent to.
        return count;
    }

    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.immutable(), block, gameTime + delay));
    }

    public void tick() {
        gameTime++;
        if (daylightCycle) { dayTime++; }
        runScheduledTicks();
        runRandomTicks();
        if (raining) { rain(); }
        // Block entities tick before entities here; the game ticks entities first.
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

    private void rain() {
        Map<List<Integer>, BlockPos> tops = new HashMap<>();
        for (BlockPos pos : blocks().keySet()) {
            tops.merge(List.of(pos.getX(), pos.getZ()), pos, (a, b) -> a.getY() > b.getY() ? a : b);
        }
        // Every topmost stored block gets a 1-in-16 chance on each rainy tick; the game rolls 1 in
        // 16 once per chunk, at one random column.
        for (BlockPos top : tops.values()) {
            BlockState state = getBlockState(top);
            if (random.nextInt(16) == 0) { state.getBlock().handlePrecipitation(state, this, top, net.minecraft.world.level.biome.Biome.Precipitation.RAIN); }
        }
    }

    private void runRandomTicks() {
        for (var entry : List.copyOf(blocks().entrySet())) {
            BlockState state = entry.getValue();
            // This is a chance per stored block, not the game's random picks of positions within
            // each section.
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
