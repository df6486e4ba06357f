// Stand-in of the game's GlobalPos: only the members the mod calls.
package net.minecraft.core;

import java.util.*;
import com.mojang.serialization.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;

public record GlobalPos(ResourceKey<Level> dimension, BlockPos pos) {
    /**
     * Writes a list of the dimension id and x, y, z, whereas the game's codec writes a map with
     * dimension and pos fields.
     */
    public static final Codec<GlobalPos> CODEC = Codec.of(
            g -> List.of(g.dimension.identifier().toString(), g.pos.getX(), g.pos.getY(), g.pos.getZ()),
            d -> {
                List<?> l = (List<?>) d;
                return new GlobalPos(ResourceKey.create(Registries.DIMENSION, Identifier.parse((String) l.get(0))),
                        new BlockPos(((Number) l.get(1)).intValue(), ((Number) l.get(2)).intValue(), ((Number) l.get(3)).intValue()));
            });

    public static GlobalPos of(ResourceKey<Level> dimension, BlockPos pos) { return new GlobalPos(dimension, pos.immutable()); }
}
