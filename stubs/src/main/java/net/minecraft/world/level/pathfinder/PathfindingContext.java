// Stand-in of the game's PathfindingContext: only the members the mod calls.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

/** The level a path is planned in, and the mob that plans it. */
public class PathfindingContext {
    private final LevelReader level;
    private final Mob mob;

    public PathfindingContext(LevelReader level, Mob mob) {
        this.level = level;
        this.mob = mob;
    }

    public LevelReader level() { return level; }
    public Mob mob() { return mob; }
    public BlockState getBlockState(BlockPos pos) { return level.getBlockState(pos); }
}
