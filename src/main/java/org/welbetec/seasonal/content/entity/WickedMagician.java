/*
 * A spellcasting illager that keeps its distance from players, teleports away when crowded or
 * struck, hexes its target with wicked haze and whistles up wild wicked bats. registerGoals wires
 * the behaviour together. BlinkGoal decides when to teleport, and blink() searches for a landing
 * spot; the two fields nextBlinkTick and blinkRolledForHurt carry the state between them. The hex
 * and bat spells are built on the superclass's spell goals, which count down a warmup and then
 * call performSpellCasting, with the inherited casting goal running alongside them at priority 1.
 */
package org.welbetec.seasonal.content.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.illager.SpellcasterIllager;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModEffects;
import org.welbetec.seasonal.content.ModItems;
import org.welbetec.seasonal.content.ModParticles;
import org.welbetec.seasonal.content.item.HollowWhistleItem;

public class WickedMagician extends SpellcasterIllager {

    /**
     * Checked before casting, not after, so a cast can pass the cap: with 4 bats nearby, a cast
     * that summons 3 leaves 7.
     */
    private static final int MAX_BATS = 5;
    /**
     * 200 ticks is ten seconds at the standard 20 ticks per second.
     */
    private static final int HEX_TICKS = 200;
    /** Blink away once the target is this near,
     * or possibly when he's wounded. */
    private static final double BLINK_TRIGGER_RANGE = 3.5;
    /**
     * Rolled once per distinct blow; see blinkRolledForHurt.
     */
    private static final float BLINK_ON_HURT_CHANCE = 0.5F;
    /**
     * Applied only after a blink succeeds, so a failed search leaves canUse free to try again on
     * the very next check.
     */
    private static final int BLINK_COOLDOWN = 80;
    /**
     * The horizontal offsets come from nextInt(15) - 7, giving -7..7 blocks on both x and z.
     */
    private static final int BLINK_REACH = 7;
    /**
     * Both the top of the vertical scan and half its height, so each column tests 12 levels.
     */
    private static final int BLINK_REACH_UP = 6;
    /**
     * Compared squared, so the landing spot must be at least 25 squared blocks, that is 5 blocks,
     * from the target.
     */
    private static final double BLINK_MIN_DISTANCE = 5;
    /** Earliest tick another blink may fire. */
    private int nextBlinkTick;
    /** Last {@link #getLastHurtByMob} timestamp a wound-blink rolled
     * against, so one blow rolls the chance exactly once. */
    private int blinkRolledForHurt = -1;

    /**
     * Sets the experience dropped on death to 15.
     */
    public WickedMagician(EntityType<? extends WickedMagician> type, Level level) {
        super(type, level);
        this.xpReward = 15;
    }

    /**
     * 40 health and a follow range of 24 blocks; movement speed 0.5 is scaled down by the goals'
     * speed factors.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 40)
                .add(Attributes.MOVEMENT_SPEED, 0.5)
                .add(Attributes.FOLLOW_RANGE, 24);
    }

    /**
     * Lower numbers take priority. BlinkGoal sets no control flags, so it never contends with
     * movement goals for control; its own canUse still keeps it from firing while a spell is being
     * cast.
     */
    @Override
    protected void registerGoals() {
        super.registerGoals();
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new SpellcasterIllager.SpellcasterCastingSpellGoal());
        this.goalSelector.addGoal(1, new BlinkGoal());
        // Flees players within 6 blocks, at walking modifier 0.6 and sprint modifier 1.0.
        this.goalSelector.addGoal(2, new AvoidEntityGoal<>(this, Player.class, 6.0F, 0.6, 1.0));
        this.goalSelector.addGoal(4, new SummonBatsSpellGoal());
        this.goalSelector.addGoal(5, new HexSpellGoal());
        this.goalSelector.addGoal(8, new WaterAvoidingRandomStrollGoal(this, 0.6));
        this.goalSelector.addGoal(9, new LookAtPlayerGoal(this, Player.class, 3.0F, 1.0F));
        this.goalSelector.addGoal(10, new RandomLookAroundGoal(this));
        // Hunts players, villagers and the iron golems guarding them.
        this.targetSelector.addGoal(
                1, new HurtByTargetGoal(this, Raider.class, WickedBat.class).setAlertOthers());
        // Players must be in sight to be picked and are remembered for 300 ticks once out of view;
        // villagers need no line of sight.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true).setUnseenMemoryTicks(300));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false).setUnseenMemoryTicks(300));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, false));
    }

    @Override
    public @Nullable SpawnGroupData finalizeSpawn(
            ServerLevelAccessor level, DifficultyInstance difficulty,
            EntitySpawnReason spawnReason, @Nullable SpawnGroupData groupData
    ) {
        // The raid flag is cleared after super runs, and the superclass's spawn data is passed
        // through unchanged.
        SpawnGroupData data = super.finalizeSpawn(level, difficulty, spawnReason, groupData);
        // Never joins raids.
        this.setCanJoinRaid(false);
        return data;
    }

    /**
     * Bats that have an owner are not allies, so he may still target them.
     */
    @Override
    protected boolean considersEntityAsAlly(Entity entity) {
        // Witches and wild (ownerless) wicked bats count as allies.
        return super.considersEntityAsAlly(entity)
                || entity instanceof Witch
                || (entity instanceof WickedBat bat && bat.getOwnerReference() == null);
    }

    /**
     * Left empty so raid waves add no equipment or other buffs.
     */
    @Override
    public void applyRaidBuffs(ServerLevel level, int wave, boolean isCaptain) {
        // No raid buffs.
    }

    @Override
    public SoundEvent getCelebrateSound() {
        return SoundEvents.EVOKER_CELEBRATE;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.EVOKER_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.EVOKER_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.EVOKER_DEATH;
    }

    @Override
    protected SoundEvent getCastingSoundEvent() {
        return SoundEvents.EVOKER_CAST_SPELL;
    }

    /**
     * Scales whatever pitch the superclass picks down to three quarters, so 1.0 becomes 0.75.
     */
    @Override
    public float getVoicePitch() {
        // A deeper voice than the evoker sounds he borrows.
        return super.getVoicePitch() * 0.75F;
    }

    /**
     * Teleports away from the target when it gets too close,
     * or, by chance, after he has been hurt.
     */
    private final class BlinkGoal extends Goal {

        /**
         * The cooldown and casting checks return before the roll, so a blow taken during either is
         * rolled once they clear, as long as getLastHurtByMob still reports it. Crowded means
         * closer than 3.5 blocks, compared squared against 12.25.
         */
        @Override
        public boolean canUse() {
            var magician = WickedMagician.this;
            LivingEntity target = magician.getTarget();
            if (target == null || magician.tickCount < magician.nextBlinkTick || magician.isCastingSpell()) {
                return false;
            }
            // Target too close?
            boolean crowded = magician.distanceToSqr(target) < BLINK_TRIGGER_RANGE * BLINK_TRIGGER_RANGE;
            // A single blow rolls a single chance.
            boolean struck = false;
            // blinkRolledForHurt starts at -1, a value no tick timestamp can match, so the first
            // blow always gets its roll.
            if (magician.getLastHurtByMob() != null
                    && magician.getLastHurtByMobTimestamp() != magician.blinkRolledForHurt) {
                magician.blinkRolledForHurt = magician.getLastHurtByMobTimestamp();
                struck = magician.random.nextFloat() < BLINK_ON_HURT_CHANCE;
            }
            return crowded || struck;
        }

        /**
         * The cooldown starts only if blink found a spot.
         */
        @Override
        public void start() {
            var magician = WickedMagician.this;
            LivingEntity target = magician.getTarget();
            if (target != null
                    && magician.level() instanceof ServerLevel level
                    && magician.blink(level, target)) {
                magician.nextBlinkTick = magician.tickCount + BLINK_COOLDOWN;
            }
        }

        /**
         * A one-shot goal: start does the whole job and the goal ends straight away.
         */
        @Override
        public boolean canContinueToUse() {
            return false;
        }

    }

    /**
     * Tries up to 24 random columns. Each is scanned from the top down, and the first position
     * that passes every check wins, so the highest valid spot in a column is chosen. Returns false
     * and leaves him where he was if no spot passes.
     */
    private boolean blink(ServerLevel level, LivingEntity target) {
        // Taken before the search, so the roof rule depends on where he stands now, not on where
        // he might land.
        boolean startedIndoors = !level.canSeeSky(blockPosition());
        Vec3 from = position();
        for (int tries = 0; tries < 24; tries++) {
            int x = Mth.floor(getX()) + this.random.nextInt(BLINK_REACH * 2 + 1) - BLINK_REACH;
            int z = Mth.floor(getZ()) + this.random.nextInt(BLINK_REACH * 2 + 1) - BLINK_REACH;
            int topY = Mth.floor(getY()) + BLINK_REACH_UP;
            // y runs from his feet + 6 down to feet - 5, since the bound is topY - 12, exclusive.
            for (int y = topY; y > topY - BLINK_REACH_UP * 2; y--) {
                BlockPos pos = new BlockPos(x, y, z);
                // The block below must offer a sturdy top face to stand on.
                if (!level.getBlockState(pos.below()).isFaceSturdy(level, pos.below(), Direction.UP)) {
                    continue;
                }
                Vec3 to = Vec3.atBottomCenterOf(pos);
                // The test box uses his current pose's size placed at the destination; it must be
                // free of collisions and contain no liquid.
                AABB box = getDimensions(getPose()).makeBoundingBox(to);
                if (!level.noCollision(this, box) || level.containsAnyLiquid(box)) {
                    continue;
                }
                // Not on top of the target.
                if (to.distanceToSqr(target.position()) < BLINK_MIN_DISTANCE * BLINK_MIN_DISTANCE) {
                    continue;
                }
                // Indoors, he stays under a roof.
                if (startedIndoors && level.canSeeSky(pos)) {
                    continue;
                }
                teleportTo(to.x, to.y, to.z);
                // Navigation is stopped so he does not walk back along a path planned from his old
                // position.
                getNavigation().stop();
                // from was captured before the teleport, so the first puff marks the spot he left.
                puff(level, from);
                puff(level, to);
                return true;
            }
        }
        return false;
    }

    /**
     * Draws 20 particles one block above pos and plays the mirror-move sound; the null player
     * argument means no nearby player is left out.
     */
    private void puff(ServerLevel level, Vec3 pos) {
        level.sendParticles(
                ModParticles.WICKED_SOUL.get(),
                pos.x, pos.y + 1.0, pos.z, 20, 0.3, 0.6, 0.3, 0.02
        );
        level.playSound(
                null, pos.x, pos.y, pos.z,
                SoundEvents.ILLUSIONER_MIRROR_MOVE, SoundSource.HOSTILE, 1.0F, 0.8F
        );
    }

    /**
     * Hexes only a visible target that lacks wicked haze, so he never casts over a hex that is
     * still running. The cast takes 30 ticks, and 220 ticks must pass before the next one.
     */
    private final class HexSpellGoal extends SpellcasterIllager.SpellcasterUseSpellGoal {

        @Override
        public boolean canUse() {
            LivingEntity target = WickedMagician.this.getTarget();
            return super.canUse()
                    && target != null
                    && !target.hasEffect(ModEffects.wickedHaze())
                    && WickedMagician.this.hasLineOfSight(target);
        }

        @Override
        protected void performSpellCasting() {
            LivingEntity target = WickedMagician.this.getTarget();
            // The target may have been lost during the warmup, so it is checked again here.
            if (target == null || !(WickedMagician.this.level() instanceof ServerLevel level)) {
                return;
            }
            // Amplifier 0 for 200 ticks, with the magician recorded as the effect's source.
            target.addEffect(
                    new MobEffectInstance(ModEffects.wickedHaze(), HEX_TICKS, 0),
                    WickedMagician.this
            );
            level.sendParticles(
                    ModParticles.WICKED_SOUL.get(),
                    target.getX(), target.getY(0.6), target.getZ(),
                    16, 0.3, 0.4, 0.3, 0.02
            );
        }

        @Override
        protected int getCastingTime() {
            return 30;
        }

        @Override
        protected int getCastingInterval() {
            return 220;
        }

        @Override
        protected SoundEvent getSpellPrepareSound() {
            return SoundEvents.EVOKER_PREPARE_WOLOLO;
        }

        /**
         * The vanilla IllagerSpell value only chooses which spell state the caster shows while
         * casting.
         */
        @Override
        protected SpellcasterIllager.IllagerSpell getSpell() {
            return SpellcasterIllager.IllagerSpell.BLINDNESS;
        }

    }

    /**
     * Plays a whistle tune while casting and then summons 2 or 3 wild bats. The whistle is put in
     * his hand in start and taken away in stop.
     */
    private final class SummonBatsSpellGoal extends SpellcasterIllager.SpellcasterUseSpellGoal {

        /**
         * The index of the next note; reset to 0 on each start.
         */
        private int tuneTick;

        @Override
        public boolean canUse() {
            return super.canUse()
                    && WickedMagician.this.level() instanceof ServerLevel level
                    && batsNearby(level) < MAX_BATS;
        }

        private int batsNearby(ServerLevel level) {
            // Only ownerless, living wicked bats within 16 blocks of his bounding box count toward
            // MAX_BATS.
            AABB around = WickedMagician.this.getBoundingBox().inflate(16);
            List<WickedBat> bats = level.getEntitiesOfClass(
                    WickedBat.class, around,
                    bat -> bat.isAlive() && bat.getOwnerReference() == null
            );
            return bats.size();
        }

        @Override
        public void start() {
            super.start();
            this.tuneTick = 0;
            // Holds the whistle while the tune plays; stop() takes it away.
            WickedMagician.this.setItemSlot(
                    EquipmentSlot.MAINHAND, new ItemStack(ModItems.HOLLOW_WHISTLE.get())
            );
            // A drop chance of 0 means the whistle cannot drop if he dies partway through the
            // tune.
            WickedMagician.this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
        }

        @Override
        public void tick() {
            if (WickedMagician.this.level() instanceof ServerLevel level) {
                // The note plays before super.tick, and the post-increment makes the first note
                // index 0.
                HollowWhistleItem.playNote(level, WickedMagician.this, this.tuneTick++);
            }
            super.tick();
        }

        @Override
        public boolean canContinueToUse() {
            // Past the warmup the goal runs on while the cast lasts, so the tune plays to its end.
            return super.canContinueToUse()
                    || this.attackWarmupDelay <= 0 && WickedMagician.this.isCastingSpell();
        }

        @Override
        public void stop() {
            super.stop();
            WickedMagician.this.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        }

        @Override
        protected void performSpellCasting() {
            if (!(WickedMagician.this.level() instanceof ServerLevel level)) {
                return;
            }
            // nextInt(2) is 0 or 1, so each cast summons 2 or 3 bats.
            int count = 2 + WickedMagician.this.random.nextInt(2);
            for (int i = 0; i < count; i++) {
                // summon can return null, and those attempts are skipped. Each bat that does
                // appear is given his current target, which may itself be null.
                WickedBat bat = HollowWhistleItem.summon(level, WickedMagician.this, null);
                if (bat != null) {
                    bat.setTarget(WickedMagician.this.getTarget());
                }
            }
        }

        /**
         * 30 ticks of warmup, 60 ticks of casting and 300 ticks between casts.
         */
        @Override
        protected int getCastWarmupTime() {
            return 30;
        }

        @Override
        protected int getCastingTime() {
            return 60;
        }

        @Override
        protected int getCastingInterval() {
            return 300;
        }

        @Override
        protected @Nullable SoundEvent getSpellPrepareSound() {
            // The whistle plays its own tune.
            return null;
        }

        @Override
        protected SpellcasterIllager.IllagerSpell getSpell() {
            return SpellcasterIllager.IllagerSpell.SUMMON_VEX;
        }

    }

}
