// Stand-in of the game's Raider: only the members the mod calls.
package net.minecraft.world.entity.raid;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/** A monster that may join raids; the stand-in runs no raids. */
public abstract class Raider extends Monster {
    private boolean canJoinRaid;

    protected Raider(EntityType<? extends Raider> type, Level level) { super(type, level); }

    public boolean canJoinRaid() { return canJoinRaid; }
    public void setCanJoinRaid(boolean canJoinRaid) { this.canJoinRaid = canJoinRaid; }

    public abstract void applyRaidBuffs(ServerLevel level, int wave, boolean isCaptain);

    public abstract SoundEvent getCelebrateSound();
}
