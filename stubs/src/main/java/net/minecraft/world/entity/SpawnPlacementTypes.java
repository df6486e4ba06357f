// Stand-in of the game's SpawnPlacementTypes: only the members the mod calls.
package net.minecraft.world.entity;

public final class SpawnPlacementTypes {
    /** Something below to stand on and room above. */
    public static final SpawnPlacementType ON_GROUND = (level, pos, type) -> !level.getBlockState(pos.below()).isAir()
            && level.getBlockState(pos).isAir() && level.getBlockState(pos.above()).isAir();

    private SpawnPlacementTypes() {
    }
}
