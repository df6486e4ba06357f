// Stand-in of the game's Monster: only the members the mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;

public abstract class Monster extends PathfinderMob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.xpReward = 5;
    }

    public static AttributeSupplier.Builder createMonsterAttributes() {
        return Mob.createMobAttributes().add(Attributes.ATTACK_DAMAGE);
    }

    public static boolean checkMonsterSpawnRules(EntityType<? extends Mob> type, ServerLevelAccessor level,
                                                 EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        return (reason == EntitySpawnReason.SPAWNER || isDarkEnoughToSpawn(level, pos, random))
                && Mob.checkMobSpawnRules(type, level, reason, pos, random);
    }

    /** No block light, and no daylight: under a roof or at night. */
    public static boolean isDarkEnoughToSpawn(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
        // The random argument is ignored; the game compares sky and overall light with random
        // thresholds, so dim spots spawn monsters only sometimes.
        return level.getBrightness(LightLayer.BLOCK, pos) == 0
                && (level.getBrightness(LightLayer.SKY, pos) == 0 || level.getLevel().isDarkOutside());
    }

    @Override
    public SoundSource getSoundSource() { return SoundSource.HOSTILE; }
}
