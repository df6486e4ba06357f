// Stand-in of the game's AbstractCubeMob: only the members the mod calls.
package net.minecraft.world.entity.monster.cubemob;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

/** A slime-like mob that gets about by hopping. */
public abstract class AbstractCubeMob extends PathfinderMob implements Enemy {
    protected AbstractCubeMob(EntityType<? extends AbstractCubeMob> type, Level level) { super(type, level); }
}
