// Stand-in of the game's StructureTemplate: only the members the mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/** Blocks and data markers at positions relative to the template's corner; the size grows to hold them. */
public class StructureTemplate {

    private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    private final Map<BlockPos, String> dataMarkers = new LinkedHashMap<>();
    private int sizeX;
    private int sizeY;
    private int sizeZ;

    public void setBlock(BlockPos relative, BlockState state) {
        this.blocks.put(relative, state);
        this.grow(relative);
    }

    public void addDataMarker(BlockPos relative, String marker) {
        this.dataMarkers.put(relative, marker);
        this.grow(relative);
    }

    private void grow(BlockPos p) {
        this.sizeX = Math.max(this.sizeX, p.getX() + 1);
        this.sizeY = Math.max(this.sizeY, p.getY() + 1);
        this.sizeZ = Math.max(this.sizeZ, p.getZ() + 1);
    }

    public Vec3i getSize() {
        return new Vec3i(this.sizeX, this.sizeY, this.sizeZ);
    }

    /** Where a template position lands once mirrored and turned about the settings' pivot. */
    public static BlockPos calculateRelativePosition(StructurePlaceSettings settings, BlockPos pos) {
        return transform(pos, settings.getMirror(), settings.getRotation(), settings.getRotationPivot());
    }

    /** Mirrors about the template's own axes, then turns about the pivot (seen from above, clockwise is north to east). */
    public static BlockPos transform(BlockPos pos, Mirror mirror, Rotation rotation, BlockPos pivot) {
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        if (mirror == Mirror.LEFT_RIGHT) {
            z = -z;
        } else if (mirror == Mirror.FRONT_BACK) {
            x = -x;
        }
        int px = pivot.getX();
        int pz = pivot.getZ();
        if (rotation == Rotation.CLOCKWISE_90) {
            return new BlockPos(px + pz - z, y, pz - px + x);
        } else if (rotation == Rotation.COUNTERCLOCKWISE_90) {
            return new BlockPos(px - pz + z, y, px + pz - x);
        } else if (rotation == Rotation.CLOCKWISE_180) {
            return new BlockPos(px + px - x, y, pz + pz - z);
        }
        return new BlockPos(x, y, z);
    }

    /** The box the placed template fills; an empty template counts as one block. */
    public BoundingBox getBoundingBox(StructurePlaceSettings settings, BlockPos start) {
        BlockPos far = new BlockPos(Math.max(this.sizeX, 1) - 1, Math.max(this.sizeY, 1) - 1, Math.max(this.sizeZ, 1) - 1);
        BlockPos a = calculateRelativePosition(settings, BlockPos.ZERO);
        BlockPos b = calculateRelativePosition(settings, far);
        return BoundingBox.fromCorners(a, b).moved(start.getX(), start.getY(), start.getZ());
    }

    /** Data markers by their placed positions. */
    public Map<BlockPos, String> getDataMarkers(BlockPos offset, StructurePlaceSettings settings) {
        Map<BlockPos, String> placed = new LinkedHashMap<>();
        this.dataMarkers.forEach((rel, marker) -> placed.put(calculateRelativePosition(settings, rel).offset(offset), marker));
        return placed;
    }

    /**
     * Sets the blocks inside the settings' box (all when it has none). Block states are set as
     * stored, not turned with the template. False for a template with nothing in it.
     */
    public boolean placeInWorld(WorldGenLevel level, BlockPos offset, BlockPos pivot, StructurePlaceSettings settings,
                                RandomSource random, int flags) {
        if (this.blocks.isEmpty() && this.dataMarkers.isEmpty()) {
            return false;
        }
        BoundingBox clip = settings.getBoundingBox();
        this.blocks.forEach((rel, state) -> {
            BlockPos at = calculateRelativePosition(settings, rel).offset(offset);
            if (clip == null || clip.isInside(at)) {
                level.setBlock(at, state, flags);
            }
        });
        return true;
    }
}
