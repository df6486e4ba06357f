// Stand-in of the game's PathfindingContext: only the members the mod calls.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class PathfindingContext {
    private final LevelReader level;

    public PathfindingContext(LevelReader level, Mob mob) { this.level = level; }

    public LevelReader level() { return level; }
    public BlockState getBlockState(BlockPos pos) { return level.getBlockState(pos); }
}
