// Stand-in of the game's GameTestHelper: only the members the mod calls.
package net.minecraft.gametest.framework;

import java.util.Objects;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * One running game test: positions are relative to the test's origin. Blocks, entities and checks
 * go straight to the level; timing (delays, sequences, waiting) and mock players are the game's
 * test server, which is not part of the stand-in.
 */
public class GameTestHelper {
    private static final String NO_TEST_SERVER = "the game's test server is not part of the stand-in";

    private final ServerLevel level;
    private final BlockPos origin;
    private final AABB bounds;

    public GameTestHelper(ServerLevel level, BlockPos origin, AABB bounds) {
        this.level = level;
        this.origin = origin;
        this.bounds = bounds;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public AABB getBounds() {
        return bounds;
    }

    public BlockPos absolutePos(BlockPos relative) {
        // Adds the origin only; the game's helper also turns the position by the test's rotation.
        return origin.offset(relative);
    }

    public Vec3 absoluteVec(Vec3 relative) {
        // Offsets by the origin only, with no turn for the test's rotation as the game applies.
        return relative.add(origin.getX(), origin.getY(), origin.getZ());
    }

    public void setBlock(BlockPos pos, Block block) {
        setBlock(pos, block.defaultBlockState());
    }

    public void setBlock(BlockPos pos, BlockState state) {
        level.setBlock(absolutePos(pos), state, 3);
    }

    public BlockState getBlockState(BlockPos pos) {
        return level.getBlockState(absolutePos(pos));
    }

    public void destroyBlock(BlockPos pos) {
        level.destroyBlock(absolutePos(pos), true);
    }

    public <E extends Entity> E spawn(EntityType<E> type, BlockPos pos) {
        E entity = type.create(level, EntitySpawnReason.TRIGGERED);
        if (entity == null) throw new GameTestAssertException("Could not create " + type);
        BlockPos at = absolutePos(pos);
        // A spawned mob is not marked as needing persistence here, unlike the game's spawn.
        entity.snapTo(at.getX() + 0.5, at.getY(), at.getZ() + 0.5, 0.0F, 0.0F);
        level.addFreshEntity(entity);
        return entity;
    }

    public <E extends Mob> E spawnWithNoFreeWill(EntityType<E> type, BlockPos pos) {
        E mob = spawn(type, pos);
        mob.setNoAi(true);
        return mob;
    }

    public <E extends Entity> E findOneEntity(EntityType<E> type) {
        @SuppressWarnings("unchecked")
        E found = (E) level.getEntitiesOfClass(Entity.class, bounds, e -> e.getType() == type).stream()
                .findFirst()
                .orElseThrow(() -> new GameTestAssertException("Expected " + type + " in the test area"));
        return found;
    }

    public Player makeMockPlayer(GameType gameType) {
        throw new UnsupportedOperationException(NO_TEST_SERVER);
    }

    public ServerPlayer makeMockServerPlayerInLevel() {
        throw new UnsupportedOperationException(NO_TEST_SERVER);
    }

    public void useBlock(BlockPos pos, Player player) {
        throw new UnsupportedOperationException(NO_TEST_SERVER);
    }

    public void runAfterDelay(long ticks, Runnable action) {
        throw new UnsupportedOperationException(NO_TEST_SERVER);
    }

    public void succeedWhen(Runnable check) {
        throw new UnsupportedOperationException(NO_TEST_SERVER);
    }

    public GameTestSequence startSequence() {
        throw new UnsupportedOperationException(NO_TEST_SERVER);
    }

    /**
     * Does nothing here; the game's helper marks the test as passed and ends it.
     */
    public void succeed() {
    }

    public void fail(String message) {
        throw new GameTestAssertException(message);
    }

    public void assertTrue(boolean condition, String message) {
        if (!condition) fail(message);
    }

    public void assertFalse(boolean condition, String message) {
        if (condition) fail(message);
    }

    public <T> void assertValueEqual(T actual, T expected, String name) {
        if (!Objects.equals(actual, expected)) fail("Expected " + name + " to be " + expected + ", but was " + actual);
    }

    public void assertBlockPresent(Block block, BlockPos pos) {
        BlockState state = getBlockState(pos);
        if (!state.is(block)) fail("Expected " + block + " at " + pos + ", got " + state);
    }

    public void assertBlockNotPresent(Block block, BlockPos pos) {
        if (getBlockState(pos).is(block)) fail("Did not expect " + block + " at " + pos);
    }

    public <T extends Comparable<T>> void assertBlockProperty(BlockPos pos, Property<T> property, T value) {
        T actual = getBlockState(pos).getValue(property);
        if (!actual.equals(value)) fail("Expected " + property + " " + value + " at " + pos + ", got " + actual);
    }

    public <T extends Comparable<T>> void assertBlockProperty(BlockPos pos, Property<T> property,
                                                              Predicate<T> predicate, Component message) {
        if (!predicate.test(getBlockState(pos).getValue(property))) fail(String.valueOf(message));
    }

    public void assertEntityPresent(EntityType<?> type) {
        if (count(type) == 0) fail("Expected " + type + " in the test area");
    }

    public void assertEntityNotPresent(EntityType<?> type) {
        if (count(type) != 0) fail("Did not expect " + type + " in the test area");
    }

    private int count(EntityType<?> type) {
        return level.getEntitiesOfClass(Entity.class, bounds, e -> e.getType() == type).size();
    }
}
