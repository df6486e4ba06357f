package org.welbetec.seasonal.content.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.welbetec.seasonal.SeasonalConfig;
import org.welbetec.seasonal.content.ModBlockEntities;
import org.welbetec.seasonal.content.ModBlocks;
import org.welbetec.seasonal.content.entity.ScarecrowFear;

/**
 * A scarecrow stands watch, keeping creatures away.
 *
 * It re-scans its radius periodically and drives off the creatures it finds
 * that fear it.
 */
public class ScarecrowBlockEntity extends BlockEntity {

    /**
     * Scans run once every 10 server ticks, which is twice a second at the normal 20 ticks per
     * second, rather than on every tick.
     */
    private static final int SCAN_INTERVAL = 10;

    private int sinceLastScan;

    public ScarecrowBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SCARECROW.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, ScarecrowBlockEntity scarecrow) {
        // The counter is pre-incremented, so the first scan comes on the tenth tick after the
        // counter starts at 0, and then on every tenth tick.
        if (++scarecrow.sinceLastScan < SCAN_INTERVAL) {
            return;
        }
        scarecrow.sinceLastScan = 0;
        scarecrow.scare((ServerLevel) level, pos);
    }

    /** Drives off every creature within the radius that fears this scarecrow. */
    private void scare(ServerLevel level, BlockPos pos) {
        double radius = SeasonalConfig.get().scarecrowRadius;
        // A zero or negative configured radius turns scaring off entirely.
        if (radius <= 0.0) {
            return;
        }
        // Distances are measured from half a block above the block's centre, which is one block
        // above its base.
        Vec3 centre = Vec3.atCenterOf(pos).add(0.0, 0.5, 0.0);
        // The query box is a cube 2r wide; for a radius of 8 it is 16 wide. Its corners lie beyond
        // r, so the distance check below trims it to a sphere.
        AABB reach = AABB.ofSize(centre, radius * 2.0, radius * 2.0, radius * 2.0);
        // The evil variant passes wicked=true, so fears() can choose a different set of creatures
        // for it.
        boolean wicked = getBlockState().is(ModBlocks.EVIL_SCARECROW.get());

        for (Mob mob : level.getEntitiesOfClass(Mob.class, reach, candidate -> ScarecrowFear.fears(candidate, wicked))) {
            double distance = mob.position().distanceTo(centre);
            if (distance > radius) {
                continue;
            }
            // Drop whatever it was targeting.
            mob.setTarget(null);
            if (ScarecrowFear.walksWhereItIsTold(mob)) {
                // Walkers are marked as scared by this scarecrow.
                ScarecrowFear.markScaredBy(mob, centre);
            } else {
                // Everything else is pushed away directly, harder when close.
                ScarecrowFear.steerAway(mob, centre, radius, distance < 7.0 ? 1.2 : 1.0);
            }
        }
    }
}
