/*
 * Spawns soul particles that drift out of the faces of a block. Each constant pairs a particle
 * supplier with the block tag that marks blocks carrying the effect. leak picks one of the six
 * faces at random and places a particle just outside that face of a box, moving outward. The along
 * and scatter helpers compute each coordinate from the face's step on that axis.
 */
package org.welbetec.seasonal.content.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.welbetec.seasonal.content.ModParticles;
import org.welbetec.seasonal.content.ModTags;

public enum BlockEffect {
    WICKED(() -> ModParticles.WICKED_SOUL.get(), ModTags.WICKED),
    HALLOWED(() -> ModParticles.HALLOWED_SOUL.get(), ModTags.HALLOWED);

    private static final int WISP_CHANCE = 10;
    private static final double WISP_DRIFT = 0.04;
    private static final double WISP_CLEARANCE = 0.05;

    /**
     * A full unit cube, used when the whole block is the emitting body.
     */
    private static final AABB WHOLE_BLOCK = new AABB(0, 0, 0, 1, 1, 1);

    private final Supplier<? extends ParticleOptions> wisp;
    private final TagKey<Block> tag;

    BlockEffect(Supplier<? extends ParticleOptions> wisp, TagKey<Block> tag) {
        this.wisp = wisp;
        this.tag = tag;
    }

    public TagKey<Block> tag() {
        return tag;
    }

    /**
     * Ignores the state and emits from the full block bounds.
     */
    public void leak(BlockState state, Level level, BlockPos pos, RandomSource random) {
        leak(level, pos, random, WHOLE_BLOCK);
    }

    public void leak(Level level, BlockPos pos, RandomSource random, AABB body) {
        // Emits on only about one call in WISP_CHANCE (1 in 10), so frequent animation ticks stay
        // sparse.
        if (random.nextInt(WISP_CHANCE) != 0) return;

        Direction face = Direction.getRandom(random);

        // A face blocked by any non-air neighbour emits nothing, so wisps never appear inside
        // solid blocks.
        if (!level.getBlockState(pos.relative(face)).isAir()) return;

        // Example for face UP with a full block: y is pos.y + 0.5 + 1 × 0.55 = pos.y + 1.05, just
        // above the top. x and z have step 0, so each is centred at 0.5 and scattered by ±0.3.
        double x = pos.getX() + along(random, face.getStepX(), body.minX, body.maxX);
        double y = pos.getY() + along(random, face.getStepY(), body.minY, body.maxY);
        double z = pos.getZ() + along(random, face.getStepZ(), body.minZ, body.maxZ);

        // The velocity is the face normal scaled by 0.04, so the wisp drifts straight away from
        // the face.
        level.addParticle(wisp.get(), x,
                y,
                z,
                face.getStepX() * WISP_DRIFT,
                face.getStepY() * WISP_DRIFT,
                face.getStepZ() * WISP_DRIFT
        );
    }

    private static double along(RandomSource random, int step, double min, double max) {
        double half = (max - min) / 2;

        // The coordinate is the centre of the body plus half its width plus the clearance in the
        // face direction, plus scatter on the axes lying along the face.
        return min + half + (step * (half + WISP_CLEARANCE)) + scatter(random, step, max - min);
    }

    private static double scatter(RandomSource random, int step, double width) {
        // Spreads particles across 60% of the width only on axes parallel to the face. On the
        // face's own axis the result stays 0.0, so the particle sits exactly at the clearance
        // distance.
        return step == 0 ? (random.nextDouble() - 0.5) * 0.6 * width : 0.0;
    }
}
