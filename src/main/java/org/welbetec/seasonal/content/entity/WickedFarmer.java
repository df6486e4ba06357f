/*
 * Defines a hostile mob that keeps the game's default monster behaviour and only sets its own
 * attributes; the constructor hands type and level straight to the base class.
 */
package org.welbetec.seasonal.content.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * A villager-sized farmer gone wicked, drawn by {@code WickedFarmerRenderer} as a humanoid in
 * the farmer's clothes.
 */
public class WickedFarmer extends Monster {

    public WickedFarmer(EntityType<? extends WickedFarmer> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base monster attribute set, so any attribute not added below keeps the
        // game's monster default, and the four added here override it.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 24.0)
                .add(Attributes.MOVEMENT_SPEED, 0.25)
                .add(Attributes.ATTACK_DAMAGE, 4.0)
                .add(Attributes.FOLLOW_RANGE, 24.0);
    }
}
