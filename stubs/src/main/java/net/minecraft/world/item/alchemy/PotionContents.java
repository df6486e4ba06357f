// Stand-in of the game's PotionContents: only the members the mod calls.
package net.minecraft.world.item.alchemy;

import org.jspecify.annotations.*;

public record PotionContents(@Nullable Potion potion) {
    public boolean is(Potion other) { return potion == other; }
}
