package org.welbetec.seasonal.content.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementFilter;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Vetoes a position that lies inside a piece of any of the given structures.
 *
 * <p>Checks the position itself and the four corners of a square {@code margin}
 * blocks out from it.
 */
public final class OutsideStructureFilter extends PlacementFilter {

    /** What to stay clear of. */
    private final HolderSet<Structure> structures;

    /** Horizontal distance of the corner probes from the position. */
    private final int margin;

    /**
     * A margin of 0 makes all five probes the same position.
     */
    public OutsideStructureFilter(HolderSet<Structure> structures, int margin) {
        this.structures = structures;
        this.margin = margin;
    }

    public HolderSet<Structure> structures() {
        return this.structures;
    }

    public int margin() {
        return this.margin;
    }

    /**
     * The margin must be within 0 to 8, and an out-of-range value fails decoding.
     */
    public static final MapCodec<OutsideStructureFilter> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            RegistryCodecs.homogeneousList(Registries.STRUCTURE).fieldOf("structures").forGetter(OutsideStructureFilter::structures),
            // 0 to 8, defaults to 3
            Codec.intRange(0, 8).optionalFieldOf("margin", 3).forGetter(OutsideStructureFilter::margin)
    ).apply(i, OutsideStructureFilter::new));

    @Override
    public boolean shouldPlace(PlacementContext context, RandomSource random, BlockPos pos) {
        // Outside a world-gen region this filter never vetoes anything.
        if (!(context.getLevel() instanceof WorldGenRegion region)) {
            // structure pieces can only be looked up from a world-gen region; allow placement elsewhere
            return true;
        }

        // Lookups go through the region, so only structure data reachable from it is seen.
        StructureManager structureManager = region.getLevel().structureManager().forWorldGenRegion(region);
        int m = this.margin;
        // the position and the four corners around it
        BlockPos[] probes = {
                pos,
                pos.offset(-m, 0, -m), pos.offset(m, 0, -m),
                pos.offset(-m, 0, m), pos.offset(m, 0, m)
        };
        // Only five points are probed. With margin 3 they are the position and the corners at ±3
        // on x and z; a structure touching none of them is missed. The y level is never changed.
        for (BlockPos at : probes) {
            if (structureManager.getStructureWithPieceAt(at, this.structures).isValid()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public PlacementModifierType<?> type() {
        // Must return the type registered under this codec so the filter can be written back out.
        return ModWorldgen.OUTSIDE_STRUCTURE.get();
    }
}
