// Stand-in of the game's DifficultyInstance: only the members the mod calls.
package net.minecraft.world;

/** The local difficulty at a place, as a spawn sees it. */
public class DifficultyInstance {
    private final float effectiveDifficulty;

    public DifficultyInstance(float effectiveDifficulty) {
        this.effectiveDifficulty = effectiveDifficulty;
    }

    public float getEffectiveDifficulty() {
        return effectiveDifficulty;
    }

    /** 0 below local difficulty 2, 1 above 4, linear between. */
    public float getSpecialMultiplier() {
        return effectiveDifficulty < 2.0F ? 0.0F : effectiveDifficulty > 4.0F ? 1.0F : (effectiveDifficulty - 2.0F) / 2.0F;
    }
}
