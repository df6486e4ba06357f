/*
 * Registers two parameterless particle types, wicked soul and hallowed soul; touch() forces class
 * initialization so both registrations run.
 */
package org.welbetec.seasonal.content;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;

import org.welbetec.seasonal.registry.ModRegistries;
import org.welbetec.seasonal.registry.Registrar;
import org.welbetec.seasonal.registry.RegistryEntry;

public final class ModParticles {
	public static final Registrar<ParticleType<?>> PARTICLE_TYPES = ModRegistries
			.create(Registries.PARTICLE_TYPE);

	/**
	 * The false argument leaves the override-limiter flag off, so the normal particle limits
	 * apply.
	 */
	public static final RegistryEntry<SimpleParticleType> WICKED_SOUL = PARTICLE_TYPES
			.register("wicked_soul", key -> new SimpleParticleType(false));
	public static final RegistryEntry<SimpleParticleType> HALLOWED_SOUL = PARTICLE_TYPES
			.register("hallowed_soul", key -> new SimpleParticleType(false));

	private ModParticles() {
	}

	public static void touch() {
	}
}
