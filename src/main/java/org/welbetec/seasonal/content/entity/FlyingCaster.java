/*
 * Gives a hostile mob flight and a ranged attack. The constructor installs flying movement and
 * bars fire and water from its paths, and createNavigation supplies a flying navigator that
 * neither opens doors nor floats. On each attack, performRangedAttack has the subclass build its
 * projectile aimed from this mob's eyes at the target's eyes, moves the shot to the eye position,
 * adds it to the level and then plays the subclass's sound.
 */
package org.welbetec.seasonal.content.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.Vec3;

/**
 * A hostile flying mob that attacks by firing a projectile from its eyes towards
 * its target's eyes.
 */
public abstract class FlyingCaster extends PathfinderMob implements Enemy, RangedAttackMob {
    protected FlyingCaster(EntityType<? extends FlyingCaster> type, Level level) {
        super(type, level);
        // Turns at most 20 degrees per tick, and the true flag keeps the mob hovering when it has
        // no move to make.
        this.moveControl = new FlyingMoveControl(this, 20, true);
        // A malus of -1 makes the pathfinder treat these cells as blocked, so routes never pass
        // through fire or water.
        this.setPathfindingMalus(PathType.FIRE, -1.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F);
    }

    /** This flyer's projectile, already aimed down the given vector. */
    protected abstract Projectile createShot(ServerLevel level, Vec3 direction);

    /** Whatever the shot sounds like at the loose. */
    protected abstract void playShotSound(ServerLevel level);

    @Override
    public void performRangedAttack(LivingEntity target, float power) {
        // Shots are spawned only on the server; on the client this call does nothing.
        if (!(this.level() instanceof ServerLevel level)) {
            return;
        }

        Vec3 from = this.getEyePosition();
        // The direction is a unit vector, so a target 3 blocks east and 4 blocks up gives (0.6,
        // 0.8, 0) whatever the distance.
        Projectile shot = this.createShot(level, target.getEyePosition().subtract(from).normalize());
        // The shot is moved to the eyes here, whatever position createShot gave it.
        shot.setPos(from.x, from.y, from.z);
        level.addFreshEntity(shot);
        this.playShotSound(level);
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        FlyingPathNavigation navigation = new FlyingPathNavigation(this, level);
        navigation.setCanOpenDoors(false);
        navigation.setCanFloat(false);
        return navigation;
    }

    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState onState, BlockPos pos) {
        // Flyers take no fall damage.
    }
}
