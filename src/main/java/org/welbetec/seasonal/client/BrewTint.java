/*
 * Supplies the witch cauldron's block tint from the brew held in its CONTENTS property. Both
 * colour methods return the brew's colour when there is one. Without a brew, the in-world version
 * samples the biome's average water colour, and the version with no world returns a fixed -1.
 */
package org.welbetec.seasonal.client;

import java.util.Set;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import org.welbetec.seasonal.content.block.CauldronBrewing;
import org.welbetec.seasonal.content.block.WaterWitchCauldronBlock;

/** Colours the cauldron's water to match the brew in it, or the biome's water
    colour when there is none. */
public final class BrewTint {

    public static final BlockTintSource SOURCE = new BlockTintSource() {

        @Override
        public int color(BlockState state) {
            CauldronBrewing.Brew brew = state.getValue(WaterWitchCauldronBlock.CONTENTS).brew();
            // Without a world position there is no biome to sample, so an empty cauldron gets the
            // constant -1.
            return brew != null ? brew.colour() : -1;
        }

        @Override
        public int colorInWorld(BlockState state, BlockAndTintGetter level, BlockPos pos) {
            CauldronBrewing.Brew brew = state.getValue(WaterWitchCauldronBlock.CONTENTS).brew();
            return brew != null ? brew.colour() : BiomeColors.getAverageWaterColor(level, pos);
        }

        @Override
        public Set<Property<?>> relevantProperties() {
            // Declares CONTENTS as the only state property the tint depends on, so a new property
            // that changes the colour must be listed here too.
            return Set.of(WaterWitchCauldronBlock.CONTENTS);
        }
    };

    private BrewTint() {
    }
}
