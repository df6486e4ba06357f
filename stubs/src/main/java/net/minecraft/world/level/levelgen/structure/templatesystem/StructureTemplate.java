// Stand-in of the game's StructureTemplate: only the members the mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.structure.*;

public class StructureTemplate {
    private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    private int sizeX, sizeY, sizeZ;

    public void setBlock(BlockPos relative, BlockState state) {
        blocks.put(relative, state);
        sizeX = Math.max(sizeX, relative.getX() + 1);
        sizeY = Math.max(sizeY, relative.getY() + 1);
        sizeZ = Math.max(sizeZ, relative.getZ() + 1);
    }

    public static BlockPos calculateRelativePosition(StructurePlaceSettings settings, BlockPos pos) {
        return transform(pos, settings.getMirror(), settings.getRotation(), settings.getRotationPivot());
    }

    public static BlockPos transform(BlockPos pos, Mirror mirror, Rotation rotation, BlockPos pivot) {
        int x = pos.getX(), y = pos.getY(), z = pos.getZ(), px = pivot.getX(), pz = pivot.getZ();
        if (mirror == Mirror.LEFT_RIGHT) { z = -z; } else if (mirror == Mirror.FRONT_BACK) { x = -x; }
        if (rotation == Rotation.CLOCKWISE_90) {
            return new BlockPos(px + pz - z, y, pz - px + x);
        } else if (rotation == Rotation.COUNTERCLOCKWISE_90) {
            return new BlockPos(px - pz + z, y, px + pz - x);
        } else if (rotation == Rotation.CLOCKWISE_180) {
            return new BlockPos(px + px - x, y, pz + pz - z);
        }
        return new BlockPos(x, y, z);
    }

    public BoundingBox getBoundingBox(StructurePlaceSettings settings, BlockPos start) {
        BlockPos far = new BlockPos(Math.max(this.sizeX, 1) - 1, Math.max(this.sizeY, 1) - 1, Math.max(this.sizeZ, 1) - 1);
        BlockPos a = calculateRelativePosition(settings, BlockPos.ZERO);
        BlockPos b = calculateRelativePosition(settings, far);
        return BoundingBox.fromCorners(a, b).moved(start.getX(), start.getY(), start.getZ());
    }

    /**
     * Writes each stored state straight through level.setBlock, with no processors, block entities
     * or entities, all of which the game's placeInWorld also handles.
     */
    public boolean placeInWorld(WorldGenLevel level, BlockPos offset, BlockPos pivot, StructurePlaceSettings settings,
                                RandomSource random, int flags) {
        if (blocks.isEmpty()) { return false; }
        BoundingBox clip = settings.getBoundingBox();
        blocks.forEach((rel, state) -> {
            BlockPos at = calculateRelativePosition(settings, rel).offset(offset);
            if (clip == null || clip.isInside(at)) { level.setBlock(at, state, flags); }
        });
        return true;
    }
}
