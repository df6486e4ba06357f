// Stand-in of the game's Attributes: only the members the mod calls.
package net.minecraft.world.entity.ai.attributes;

/**
 * Plain Attribute records here, where the game's fields are registered Holder<Attribute> entries.
 */
public final class Attributes {
    public static final Attribute ARMOR = new Attribute("armor", 0.0, 0.0, 30.0);
    public static final Attribute ATTACK_DAMAGE = new Attribute("attack_damage", 2.0, 0.0, 2048.0);
    public static final Attribute FLYING_SPEED = new Attribute("flying_speed", 0.4, 0.0, 1024.0);
    public static final Attribute FOLLOW_RANGE = new Attribute("follow_range", 32.0, 0.0, 2048.0);
    public static final Attribute JUMP_STRENGTH = new Attribute("jump_strength", 0.42, 0.0, 32.0);
    public static final Attribute KNOCKBACK_RESISTANCE = new Attribute("knockback_resistance", 0.0, 0.0, 1.0);
    public static final Attribute MAX_HEALTH = new Attribute("max_health", 20.0, 1.0, 1024.0);
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed", 0.7, 0.0, 1024.0);
    public static final Attribute SCALE = new Attribute("scale", 1.0, 0.0625, 16.0);
    public static final Attribute STEP_HEIGHT = new Attribute("step_height", 0.6, 0.0, 10.0);

    private Attributes() {
    }
}
