// Stand-in of the game's StructurePlaceSettings: only the members the mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.structure.*;

public class StructurePlaceSettings {
    private Rotation rotation = Rotation.NONE;
    private Mirror mirror = Mirror.NONE;
    private BlockPos rotationPivot = BlockPos.ZERO;
    private BoundingBox boundingBox;

    public StructurePlaceSettings setRotation(Rotation rotation) { this.rotation = rotation; return this; }
    public StructurePlaceSettings setMirror(Mirror mirror) { this.mirror = mirror; return this; }
    public StructurePlaceSettings setRotationPivot(BlockPos rotationPivot) { this.rotationPivot = rotationPivot; return this; }
    public StructurePlaceSettings setBoundingBox(BoundingBox boundingBox) { this.boundingBox = boundingBox; return this; }
    /**
     * These three setters drop their argument and have no getters, while the game's class keeps
     * each value for placement.
     */
    public StructurePlaceSettings setKnownShape(boolean knownShape) { return this; }
    public StructurePlaceSettings setFinalizeEntities(boolean finalizeEntities) { return this; }
    public StructurePlaceSettings setLiquidSettings(LiquidSettings liquidSettings) { return this; }
    public Rotation getRotation() { return rotation; }
    public Mirror getMirror() { return mirror; }
    public BlockPos getRotationPivot() { return rotationPivot; }
    public BoundingBox getBoundingBox() { return boundingBox; }
}
