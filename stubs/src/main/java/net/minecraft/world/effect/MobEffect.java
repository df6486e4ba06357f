// Stand-in of the game's MobEffect: only the members the mod calls.
package net.minecraft.world.effect;

/** A kind of status effect (its colour is not kept: nothing is drawn). */
public class MobEffect {
    private final MobEffectCategory category;

    protected MobEffect(MobEffectCategory category, int color) { this.category = category; }
    public MobEffectCategory getCategory() { return category; }
}
