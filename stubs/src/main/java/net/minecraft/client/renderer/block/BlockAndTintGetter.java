// Stand-in of the game's BlockAndTintGetter: only the members the mod calls.
package net.minecraft.client.renderer.block;

import net.minecraft.world.level.BlockGetter;

public interface BlockAndTintGetter extends BlockGetter { }
