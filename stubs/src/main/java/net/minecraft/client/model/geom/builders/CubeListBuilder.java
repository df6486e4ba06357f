// Stand-in of the game's CubeListBuilder: only the members the mod calls.
package net.minecraft.client.model.geom.builders;

import java.util.*;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.Direction;

/** Collects a part's boxes; texOffs and mirror apply to the boxes added after them. */
public class CubeListBuilder {
    private static final Set<Direction> ALL_FACES = EnumSet.allOf(Direction.class);
    private final List<ModelPart.Cube> cubes = new ArrayList<>();
    private int texU;
    private int texV;
    private boolean mirror;

    public static CubeListBuilder create() { return new CubeListBuilder(); }

    public CubeListBuilder texOffs(int u, int v) {
        texU = u;
        texV = v;
        return this;
    }

    public CubeListBuilder mirror(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        return addBox(x, y, z, width, height, depth, CubeDeformation.NONE, ALL_FACES);
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation grow) {
        return addBox(x, y, z, width, height, depth, grow, ALL_FACES);
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, Set<Direction> faces) {
        return addBox(x, y, z, width, height, depth, CubeDeformation.NONE, faces);
    }

    private CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth,
            CubeDeformation grow, Set<Direction> faces) {
        cubes.add(new ModelPart.Cube(texU, texV, x, y, z, width, height, depth, grow, mirror, Set.copyOf(faces)));
        return this;
    }

    /**
     * Gives finished cube records, while the game's builder returns unbaked cube definitions that
     * are baked later against a texture size.
     */
    public List<ModelPart.Cube> getCubes() { return List.copyOf(cubes); }
}
