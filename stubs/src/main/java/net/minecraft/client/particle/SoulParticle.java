// Stand-in of the game's SoulParticle: only the members the mod calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

public class SoulParticle extends Particle {
    private final SpriteSet sprites;

    SoulParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z, xd * 0.01, yd * 0.01 + 0.02, zd * 0.01);
        // This stub gives every soul particle a fixed 40-tick lifetime, while the game's soul
        // particle gets a random lifetime and a slightly jittered start.
        this.sprites = sprites; this.lifetime = 40;
    }

    public Identifier sprite() { return sprites.get(age, lifetime); }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) { this.sprites = sprites; }

        @Override
        public Particle createParticle(SimpleParticleType options, ClientLevel level, double x, double y, double z,
                double xd, double yd, double zd, RandomSource random) {
            return new SoulParticle(level, x, y, z, xd, yd, zd, sprites);
        }
    }
}
