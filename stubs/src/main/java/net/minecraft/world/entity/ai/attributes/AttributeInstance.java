// Stand-in of the game's AttributeInstance: only the members the mod calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Attribute getAttribute() { return attribute; }
    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }
    public double getValue() { return attribute.sanitizeValue(baseValue); }
}
