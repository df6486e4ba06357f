/*
 * Spawns the Grim Reaper and the Wicked Farmer in a night level from GhostIT and checks each one's
 * health, speed, follow range and the damage its blow deals to a fresh still zombie.
 */
package org.welbetec.seasonal.content.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.content.ModEntityTypes;

/** Job 27: the Grim Reaper and the Wicked Farmer. */
class GrimReaperIT {

    @Test
    void theReaperAndTheFarmerSpawnWithTheirAttributesAndStrikeWithTheirDamage() {
        ServerLevel level = GhostIT.night();
        Monster[] monsters = {GhostIT.spawn(level, ModEntityTypes.GRIM_REAPER.get(), 0, 0, 0),
                GhostIT.spawn(level, ModEntityTypes.WICKED_FARMER.get(), 2, 0, 0)};
        // Per monster: health, blow damage, follow range.
        double[][] stats = {{40, 7, 32}, {24, 4, 24}};
        for (int i = 0; i < 2; i++) {
            Monster monster = monsters[i];
            assertEquals(stats[i][0], monster.getHealth());
            assertEquals(0.25, monster.getAttributeValue(Attributes.MOVEMENT_SPEED));
            assertEquals(stats[i][2], monster.getAttributeValue(Attributes.FOLLOW_RANGE));
            // A new zombie is placed for each monster, so its health starts at 20 and the loss
            // measures only this blow.
            Zombie zombie = GhostIT.still(level, EntityTypes.ZOMBIE, 0, 1);
            monster.doHurtTarget(level, zombie);
            // For example the reaper's 7 leaves the zombie at 13.
            assertEquals(20 - stats[i][1], zombie.getHealth());
        }
    }
}
