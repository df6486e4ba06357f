// Stand-in of the game's Particle: only the members the mod calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected final ClientLevel level;
    protected double x, y, z;
    protected double xd, yd, zd;
    protected int age;
    /**
     * Fixed at 20 here; the game's Particle picks a random lifetime.
     */
    protected int lifetime = 20;
    protected boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this.level = level; this.x = x; this.y = y; this.z = z; this.xd = xd; this.yd = yd; this.zd = zd;
    }

    public boolean isAlive() { return !removed; }
}
