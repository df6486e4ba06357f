// Stand-in of the game's Creeper: only the members the mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.level.Level;

/** The game's creeper: wanders; it neither hunts nor explodes here. */
public class Creeper extends Monster {
    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }

    @Override
    protected void registerGoals() { goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.8)); }
}
