// Stand-in of the game's BlockAndTintGetter: only the members the mod calls.
package net.minecraft.client.renderer.block;

import net.minecraft.world.level.BlockGetter;

/** The blocks (and, in the game, the biome colours) a tint is computed from. */
public interface BlockAndTintGetter extends BlockGetter {
}
