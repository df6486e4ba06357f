// Stand-in of the game's WalkAnimationState: only the members the mod calls.
package net.minecraft.world.entity;

/** How far and how fast a living entity's legs have swung, from the distance it moved. */
public class WalkAnimationState {
    private float speedOld;
    private float speed;
    private float position;

    public void update(float movedDistance) {
        speedOld = speed;
        speed += (Math.min(movedDistance * 4.0f, 1.0f) - speed) * 0.4f;
        position += speed;
    }

    public float speed() { return speed; }
    public float speed(float partialTicks) { return speedOld + (speed - speedOld) * partialTicks; }
    public float position() { return position; }
    public float position(float partialTicks) { return position - speed * (1.0f - partialTicks); }
    public boolean isMoving() { return speed > 1.0E-5f; }
}
