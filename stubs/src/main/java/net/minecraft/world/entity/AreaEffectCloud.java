// Stand-in of the game's AreaEffectCloud: only the members the mod calls.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/** After its wait, gives its effects to living entities within its radius (each once a second) until its time is up. */
public class AreaEffectCloud extends Entity {
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private final Map<Entity, Integer> victims = new HashMap<>();
    private @Nullable LivingEntity owner;
    private @Nullable ParticleOptions customParticle;
    private float radius = 3.0f;
    private float radiusPerTick;
    private int duration = 600;
    private int waitTime = 20;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
        setNoGravity(true);
        setRadius(radius);
    }

    public void setOwner(@Nullable LivingEntity owner) { this.owner = owner; }
    public @Nullable LivingEntity getOwner() { return owner; }
    public float getRadius() { return radius; }
    public void setRadiusPerTick(float radiusPerTick) { this.radiusPerTick = radiusPerTick; }
    public void setDuration(int duration) { this.duration = duration; }
    public void setWaitTime(int waitTime) { this.waitTime = waitTime; }
    public boolean isWaiting() { return tickCount < waitTime; }
    public void setCustomParticle(@Nullable ParticleOptions particle) { this.customParticle = particle; }
    public void addEffect(MobEffectInstance effect) { effects.add(effect); }

    public void setRadius(float radius) {
        this.radius = radius;
        setPos(getX(), getY(), getZ());
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) { return EntityDimensions.scalable(radius * 2.0f, 0.5f); }

    @Override
    public void tick() {
        super.tick();
        if (!(level() instanceof ServerLevel level) || isWaiting()) return;
        if (radiusPerTick != 0.0f) setRadius(radius + radiusPerTick);
        if (tickCount >= waitTime + duration || radius < 0.5f) {
            discard();
            return;
        }
        if (tickCount % 5 != 0) return;
        victims.values().removeIf(until -> tickCount >= until);
        for (LivingEntity living : level.getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(0.0, 0.5, 0.0),
                living -> !victims.containsKey(living) && Math.pow(living.getX() - getX(), 2) + Math.pow(living.getZ() - getZ(), 2) <= radius * radius)) {
            victims.put(living, tickCount + 20);
            // Each victim gets its own instance, which counts down on its own.
            for (MobEffectInstance effect : effects) {
                // Instant effects such as healing are added here as timed instances like any
                // other, whereas the game applies them at once at half strength; the copy also
                // drops the ambient and particle flags that the game's copy keeps.
                living.addEffect(new MobEffectInstance(effect.getEffect(), effect.getDuration(), effect.getAmplifier()), this);
            }
        }
    }
}
