package org.welbetec.seasonal.content.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

import org.welbetec.seasonal.content.ModEntityTypes;
import org.welbetec.seasonal.content.ModParticles;

/**
 * Keeps the Lich's flight of pumpkins in the air: whenever fewer than
 * {@link #FLIGHT_SIZE} of its own are flying and the interval has passed, a
 * fresh one is cast.
 */
final class SummonPumpkinsGoal extends Goal {

    /**
     * One pumpkin is cast per interval at most. Filling an empty flight of 3 takes 3 × 300 = 900
     * ticks.
     */
    private static final int FLIGHT_SIZE = 3;
    private static final int INTERVAL = 300;
    /** Range around the Lich within which its pumpkins are counted. */
    private static final double MUSTER_RANGE = 32.0;
    /** Flight radius and height around the Lich the newborn takes station at. */
    private static final double RING_RADIUS = 3.0;
    private static final double RING_HEIGHT = 2.5;

    private final HarvestLich lich;

    /**
     * Starts at 0, so the first cast may happen on the first tick the goal runs.
     */
    private int readyAt;

    SummonPumpkinsGoal(HarvestLich lich) {
        this.lich = lich;
        // Casting doesn't move the Lich and must never lock out the charge.
        this.setFlags(EnumSet.noneOf(Goal.Flag.class));
    }

    @Override
    public boolean canUse() {
        return this.lich.getTarget() != null
                && this.lich.level() instanceof ServerLevel;
    }

    @Override
    public boolean canContinueToUse() {
        return this.canUse();
    }

    @Override
    public void tick() {
        if (this.lich.tickCount < this.readyAt || !(this.lich.level() instanceof ServerLevel level)) {
            return;
        }
        // The timer restarts before the count, so a full flight also waits a whole interval before
        // it is checked again.
        this.readyAt = this.lich.tickCount + INTERVAL;

        // Top the flight up, never past its size.
        if (this.flightSize(level) >= FLIGHT_SIZE) {
            return;
        }
        this.summon(level);
    }

    private int flightSize(ServerLevel level) {
        // Pumpkins farther than 32 blocks from the Lich's box are not counted, so one may be cast
        // while others still live elsewhere.
        AABB muster = this.lich.getBoundingBox().inflate(MUSTER_RANGE);
        List<WickedPumpkin> flight = level.getEntitiesOfClass(WickedPumpkin.class, muster,
                pumpkin -> pumpkin.isAlive() && pumpkin.getLich(level) == this.lich);
        return flight.size();
    }

    private void summon(ServerLevel level) {
        WickedPumpkin pumpkin = ModEntityTypes.WICKED_PUMPKIN.get()
                .create(level, EntitySpawnReason.MOB_SUMMONED);
        // A failed create skips the cast, but the interval is still used up.
        if (pumpkin == null) {
            return;
        }
        // A random point on a 3-block ring, 2.5 blocks above the Lich.
        double angle = this.lich.getRandom().nextDouble() * Math.PI * 2;
        double x = this.lich.getX() + Math.cos(angle) * RING_RADIUS;
        double z = this.lich.getZ() + Math.sin(angle) * RING_RADIUS;
        double y = this.lich.getY() + RING_HEIGHT;
        pumpkin.snapTo(x, y, z, this.lich.getRandom().nextFloat() * 360.0f, 0.0f);
        // Linked before it is added, so the next flight count includes it.
        pumpkin.setLich(this.lich);
        pumpkin.finalizeSpawn(level, level.getCurrentDifficultyAt(pumpkin.blockPosition()),
                EntitySpawnReason.MOB_SUMMONED, null);
        level.addFreshEntity(pumpkin);

        level.sendParticles(ModParticles.WICKED_SOUL.get(), x, y, z, 22, 0.35, 0.4, 0.35, 0.02);
        level.playSound(null, pumpkin.blockPosition(), SoundEvents.EVOKER_CAST_SPELL,
                SoundSource.HOSTILE, 0.9f, 0.7f);
    }
}
