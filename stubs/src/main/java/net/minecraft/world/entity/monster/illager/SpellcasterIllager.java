// Stand-in of the game's SpellcasterIllager: only the members the mod calls.
package net.minecraft.world.entity.monster.illager;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/** An illager whose spell goals warm up and cast while a casting goal holds it still. */
public abstract class SpellcasterIllager extends Raider {
    protected int spellCastingTickCount;

    protected SpellcasterIllager(EntityType<? extends SpellcasterIllager> type, Level level) { super(type, level); }

    public boolean isCastingSpell() { return spellCastingTickCount > 0; }
    /**
     * Ignores its argument and stores no spell; the game keeps the spell in synced entity data so
     * clients can show casting.
     */
    public void setIsCastingSpell(IllagerSpell spell) { }

    protected abstract SoundEvent getCastingSoundEvent();

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        if (spellCastingTickCount > 0) spellCastingTickCount--;
    }

    private void playSpellSound(@Nullable SoundEvent sound) {
        if (sound != null && level() instanceof ServerLevel level) level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), 1.0f, 1.0f);
    }

    /**
     * Three spells only; the game's enum also has attack, wololo and disappear, each with an id
     * and particle colour.
     */
    public enum IllagerSpell { NONE, SUMMON_VEX, BLINDNESS }

    /** Holds the caster still, facing its target, while a spell is being cast. */
    public class SpellcasterCastingSpellGoal extends Goal {
        public SpellcasterCastingSpellGoal() { setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK)); }

        @Override
        public boolean canUse() { return isCastingSpell(); }

        @Override
        public void start() { getNavigation().stop(); }

        @Override
        public void stop() { setIsCastingSpell(IllagerSpell.NONE); }

        @Override
        public void tick() { if (getTarget() != null) getLookControl().setLookAt(getTarget()); }
    }

    /** A spell: starts once its interval has passed, warms up, then casts once. */
    public abstract class SpellcasterUseSpellGoal extends Goal {
        protected int attackWarmupDelay;
        protected int nextAttackTickCount;

        @Override
        public boolean canUse() {
            return getTarget() != null && getTarget().isAlive() && !isCastingSpell() && tickCount >= nextAttackTickCount;
        }

        @Override
        public boolean canContinueToUse() { return getTarget() != null && getTarget().isAlive() && attackWarmupDelay > 0; }

        @Override
        public void start() {
            attackWarmupDelay = adjustedTickDelay(getCastWarmupTime());
            spellCastingTickCount = getCastingTime();
            nextAttackTickCount = tickCount + getCastingInterval();
            playSpellSound(getSpellPrepareSound());
            setIsCastingSpell(getSpell());
        }

        @Override
        public void tick() {
            if (--attackWarmupDelay != 0) return;
            performSpellCasting();
            playSpellSound(getCastingSoundEvent());
        }

        protected abstract void performSpellCasting();

        protected int getCastWarmupTime() { return 20; }

        protected abstract int getCastingTime();

        protected abstract int getCastingInterval();

        protected abstract @Nullable SoundEvent getSpellPrepareSound();

        protected abstract IllagerSpell getSpell();
    }
}
