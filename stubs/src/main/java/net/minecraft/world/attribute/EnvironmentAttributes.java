// Stand-in of the game's EnvironmentAttributes: only the members the mod calls.
package net.minecraft.world.attribute;

/** The environment attributes the mod reads, with their default (daytime overworld) values. */
public final class EnvironmentAttributes {
    public static final EnvironmentAttribute<Float> SKY_LIGHT_LEVEL = new EnvironmentAttribute<>("sky_light_level", 15.0F);

    private EnvironmentAttributes() {
    }
}
