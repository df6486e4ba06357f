// Stand-in of the game's LayerDefinition: only the members the mod calls.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
    private final MeshDefinition mesh;
    private final int textureWidth;
    private final int textureHeight;

    private LayerDefinition(MeshDefinition mesh, int textureWidth, int textureHeight) {
        this.mesh = mesh; this.textureWidth = textureWidth; this.textureHeight = textureHeight;
    }

    public static LayerDefinition create(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition(mesh, textureWidth, textureHeight);
    }

    public int textureWidth() { return textureWidth; }
    public int textureHeight() { return textureHeight; }
    public ModelPart bakeRoot() { return mesh.getRoot().bake(textureWidth, textureHeight); }
}
