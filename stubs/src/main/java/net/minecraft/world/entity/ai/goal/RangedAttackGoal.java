// Stand-in of the game's RangedAttackGoal: only the members the mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.RangedAttackMob;

/** Closes in until the target is in range and seen, then shoots; nearer targets are shot at sooner. */
public class RangedAttackGoal extends Goal {
    private final Mob mob;
    private final RangedAttackMob rangedAttackMob;
    private final double speedModifier;
    private final int attackIntervalMin, attackIntervalMax;
    private final float attackRadius;
    private int attackTime = -1;
    private int seeTime;

    public RangedAttackGoal(RangedAttackMob mob, double speedModifier, int attackIntervalMin, int attackIntervalMax, float attackRadius) {
        this.mob = (Mob) mob;
        this.rangedAttackMob = mob;
        this.speedModifier = speedModifier;
        this.attackIntervalMin = attackIntervalMin;
        this.attackIntervalMax = attackIntervalMax;
        this.attackRadius = attackRadius;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /**
     * The game keeps running while its stored target lives and the path lasts, even after canUse
     * fails; here the inherited canContinueToUse ends it at once.
     */
    @Override
    public boolean canUse() { return mob.getTarget() != null && mob.getTarget().isAlive(); }

    @Override
    public void stop() {
        seeTime = 0;
        attackTime = -1;
    }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target == null) return;
        double distance = Math.sqrt(mob.distanceToSqr(target));
        boolean seen = mob.hasLineOfSight(target);
        seeTime = seen ? seeTime + 1 : 0;
        if (distance <= attackRadius && seeTime >= 5) mob.getNavigation().stop();
        else mob.getNavigation().moveTo(target, speedModifier);
        mob.getLookControl().setLookAt(target);
        float reach = (float) distance / attackRadius;
        if (--attackTime == 0 && seen) rangedAttackMob.performRangedAttack(target, Math.clamp(reach, 0.1f, 1.0f));
        if (attackTime <= 0) attackTime = (int) Math.floor(reach * (attackIntervalMax - attackIntervalMin) + attackIntervalMin);
    }
}
