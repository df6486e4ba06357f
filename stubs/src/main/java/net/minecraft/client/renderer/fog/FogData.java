// Stand-in of the game's FogData: only the members the mod calls.
package net.minecraft.client.renderer.fog;

import org.joml.Vector4f;

public class FogData {
    public float environmentalStart;
    public float environmentalEnd;
    public float renderDistanceStart;
    public float renderDistanceEnd;
    public Vector4f color = new Vector4f(1.0F, 1.0F, 1.0F, 1.0F);
}
