// Stand-in of the game's VillagerRenderer: only the members the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;

public final class VillagerRenderer {
    public static final CustomHeadLayer.Transforms CUSTOM_HEAD_TRANSFORMS = new CustomHeadLayer.Transforms(-0.125F, 1.0F);

    private VillagerRenderer() { }
}
