// Stand-in of the game's Witch: only the members the mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

/** The game's witch: wanders; it throws no potions here. */
public class Witch extends Raider {
    public Witch(EntityType<? extends Witch> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 26.0).add(Attributes.MOVEMENT_SPEED, 0.25);
    }

    @Override
    protected void registerGoals() { goalSelector.addGoal(3, new WaterAvoidingRandomStrollGoal(this, 1.0)); }

    @Override
    public void applyRaidBuffs(ServerLevel level, int wave, boolean isCaptain) { }

    /**
     * Gives the evoker's sound; the game's witch gives its own celebrate sound.
     */
    @Override
    public SoundEvent getCelebrateSound() { return SoundEvents.EVOKER_CELEBRATE; }
}
