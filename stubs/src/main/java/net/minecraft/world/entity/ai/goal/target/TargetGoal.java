// Stand-in of the game's TargetGoal: only the members the mod calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

/** Keeps the target while it lives, is attackable, in follow range and (unless long unseen) in sight. */
public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    protected int unseenMemoryTicks = 60;
    private int unseenTicks;

    protected TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    protected double getFollowDistance() { return mob.getAttributeValue(Attributes.FOLLOW_RANGE); }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        if (target == null || !mob.canAttack(target) || mob.isAlliedTo(target)
                || mob.distanceToSqr(target) > getFollowDistance() * getFollowDistance()) return false;
        unseenTicks = !mustSee || mob.hasLineOfSight(target) ? 0 : unseenTicks + 1;
        return unseenTicks <= unseenMemoryTicks;
    }

    @Override
    public void start() { unseenTicks = 0; }

    @Override
    public void stop() { mob.setTarget(null); }

    public TargetGoal setUnseenMemoryTicks(int ticks) {
        unseenMemoryTicks = ticks;
        return this;
    }
}
