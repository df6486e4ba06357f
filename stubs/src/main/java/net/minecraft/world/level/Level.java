// Stand-in of the game's Level: only the members the mod calls.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import java.util.function.*;
import net.minecraft.core.particles.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.attribute.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.gameevent.*;
import net.neoforged.neoforge.capabilities.*;
import org.jspecify.annotations.*;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");
    public static final int TICKS_PER_DAY = 24000;

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    protected final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    protected long dayTime;
    private DamageSources damageSources;
    private final EnvironmentAttributeReader environmentAttributes = new EnvironmentAttributeReader();

    /**
     * Sounds and particles are only recorded in these lists for inspection; nothing reaches a
     * player, as the game's server level would send it.
     */
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<ShownParticle> particles = new ArrayList<>();

    public record PlayedSound(@Nullable Entity source, double x, double y, double z, SoundEvent sound,
                              SoundSource category, float volume, float pitch) { }

    public record ShownParticle(ParticleOptions particle, double x, double y, double z, int count,
                                double xSpeed, double ySpeed, double zSpeed) { }

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    private static ResourceKey<Level> key(String name) {
        ResourceKey<Registry<Level>> dimensions = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("dimension"));
        return ResourceKey.create(dimensions, Identifier.withDefaultNamespace(name));
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public boolean isClientSide() { return clientSide; }
    public RandomSource getRandom() { return random; }

    public DamageSources damageSources() {
        if (damageSources == null) { damageSources = new DamageSources(registryAccess()); }
        return damageSources;
    }

    public RegistryAccess registryAccess() { return RegistryAccess.DEFAULT; }
    public EnvironmentAttributeReader environmentAttributes() { return environmentAttributes; }

    public <T, C> @Nullable T getCapability(BlockCapability<T, C> capability, BlockPos pos, @Nullable C context) {
        return capability.getCapability(this, pos, context);
    }

    public void broadcastDamageEvent(Entity entity, DamageSource source) { }

    public long getGameTime() { return gameTime; }
    public long getDayTime() { return dayTime; }
    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    public boolean isBrightOutside() {
        // The game reads sky darkness, which weather also lowers, but here only the hour counts,
        // so ticks 0 to 11999 of each day are bright.
        long time = Math.floorMod(dayTime, TICKS_PER_DAY);
        return time < 12000;
    }

    public boolean isDarkOutside() { return !isBrightOutside(); }
    /**
     * This gives a fresh instance whatever the position, while the game weighs difficulty, day
     * count and local chunk time.
     */
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(); }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        // Positions outside build height also read as plain air here, while the game returns void
        // air there.
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    public @Nullable BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        blockEntity.clearRemoved();
        BlockEntity old = blockEntities.put(blockEntity.getBlockPos(), blockEntity);
        if (old != null && old != blockEntity) { old.setRemoved(); }
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity old = blockEntities.remove(pos);
        if (old != null) { old.setRemoved(); }
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags, 512); }

    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos)) { return false; }
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) { return false; }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        BlockEntity kept = blockEntities.get(pos);
        if (kept != null && !(state.hasBlockEntity() && kept.getType().isValid(state))) {
            removeBlockEntity(pos);
            kept = null;
        }
        if (kept != null) {
            kept.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity made = entityBlock.newBlockEntity(pos, state);
            if (made != null) { setBlockEntity(made); }
        }
        if (!clientSide) {
            if (!old.is(state.getBlock()) && this instanceof net.minecraft.server.level.ServerLevel server) {
                old.affectNeighborsAfterRemoval(server, pos, false);
            }
            state.onPlace(this, pos, old, false);
        }
        // Neighbours only get shape updates, while the game also sends neighbour-changed updates
        // when UPDATE_NEIGHBORS is set.
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
            updateNeighbourShapes(pos, state, flags, recursionLeft - 1);
        }
        return true;
    }

    private void updateNeighbourShapes(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        for (Direction direction : Direction.values()) {
            BlockPos neighbourPos = pos.relative(direction);
            BlockState neighbour = getBlockState(neighbourPos);
            if (neighbour.isAir()) { continue; }
            BlockState updated = neighbour.updateShape(this, this, neighbourPos, direction.getOpposite(), pos, state, random);
            if (updated == neighbour) { continue; }
            if (updated.isAir() && (flags & Block.UPDATE_SUPPRESS_DROPS) == 0) {
                destroyBlock(neighbourPos, true, null, recursionLeft);
            } else {
                setBlock(neighbourPos, updated, flags & ~Block.UPDATE_SUPPRESS_DROPS, recursionLeft);
            }
        }
    }

    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        // movedByPiston is ignored here, while the game adds its moved-by-piston flag for it.
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock) { return destroyBlock(pos, dropBlock, null); }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity breaker) {
        return destroyBlock(pos, dropBlock, breaker, 512);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity breaker, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) { return false; }
        if (dropBlock) { Block.dropResources(state, this, pos, getBlockEntity(pos), breaker, ItemStack.EMPTY); }
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL, recursionLeft);
    }

    /**
     * The tick is dropped, while the game schedules a block tick after the delay.
     */
    public void scheduleTick(BlockPos pos, Block block, int delay) { }

    public Map<BlockPos, BlockState> blocks() { return blocks; }

    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) { return false; }
        entity.setLevel(this);
        entities.add(entity);
        entity.onAddedToLevel();
        return true;
    }

    public @Nullable Entity getEntity(int id) {
        for (Entity entity : entities) {
            if (entity.getId() == id && !entity.isRemoved()) { return entity; }
        }
        return null;
    }

    public @Nullable Entity getEntity(UUID uuid) {
        for (Entity entity : entities) {
            if (entity.getUUID().equals(uuid) && !entity.isRemoved()) { return entity; }
        }
        return null;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : List.copyOf(entities)) {
            if (type.isInstance(entity) && !entity.isRemoved() && intersects(entity.getBoundingBox(), box)) {
                T typed = type.cast(entity);
                if (filter.test(typed)) { found.add(typed); }
            }
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, entity -> true);
    }

    private static boolean intersects(AABB a, AABB b) {
        return a.minX < b.maxX && a.maxX > b.minX && a.minY < b.maxY && a.maxY > b.minY && a.minZ < b.maxZ && a.maxZ > b.minZ;
    }

    public void playSound(@Nullable Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {
        playSound(source, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, category, volume, pitch);
    }

    public void playSound(@Nullable Entity source, BlockPos pos, Holder<SoundEvent> sound, SoundSource category, float volume, float pitch) {
        playSound(source, pos, sound.value(), category, volume, pitch);
    }

    public void playSound(@Nullable Entity source, double x, double y, double z, SoundEvent sound, SoundSource category,
                          float volume, float pitch) {
        sounds.add(new PlayedSound(source, x, y, z, sound, category, volume, pitch));
    }

    public void playSound(@Nullable Entity source, double x, double y, double z, Holder<SoundEvent> sound,
                          SoundSource category, float volume, float pitch) {
        playSound(source, x, y, z, sound.value(), category, volume, pitch);
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource category, float volume,
                               float pitch, boolean distanceDelay) {
        // This is recorded like any other sound and distanceDelay is ignored, while in the game
        // only the client plays it.
        playSound(null, x, y, z, sound, category, volume, pitch);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(new ShownParticle(particle, x, y, z, 1, xSpeed, ySpeed, zSpeed));
    }

    /**
     * Level and game events are dropped, so their sounds, particles and listeners never fire.
     */
    public void levelEvent(int type, BlockPos pos, int data) { }
    public void levelEvent(@Nullable Entity source, int type, BlockPos pos, int data) { }
    public void gameEvent(@Nullable Entity source, GameEvent event, BlockPos pos) { }
    public void gameEvent(@Nullable Entity source, GameEvent event, Vec3 pos) { }
    public void gameEvent(GameEvent event, BlockPos pos, GameEvent.Context context) { }
    public void gameEvent(GameEvent event, Vec3 pos, GameEvent.Context context) { }
}
