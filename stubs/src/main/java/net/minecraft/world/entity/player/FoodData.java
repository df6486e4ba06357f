// Stand-in of the game's FoodData: only the members the mod calls.
package net.minecraft.world.entity.player;

/** A player's hunger: food level up to 20 and saturation up to the food level. */
public class FoodData {
    public static final int MAX_FOOD = 20;

    private int foodLevel = MAX_FOOD;
    private float saturationLevel = 5.0f;

    public void eat(int nutrition, float saturation) {
        foodLevel = Math.clamp(foodLevel + nutrition, 0, MAX_FOOD);
        saturationLevel = Math.clamp(saturationLevel + saturation, 0.0f, foodLevel);
    }

    public boolean needsFood() { return foodLevel < MAX_FOOD; }
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int foodLevel) { this.foodLevel = Math.clamp(foodLevel, 0, MAX_FOOD); }
    public float getSaturationLevel() { return saturationLevel; }
}
