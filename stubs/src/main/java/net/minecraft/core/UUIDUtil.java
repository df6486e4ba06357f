// Stand-in of the game's UUIDUtil: only the members the mod calls.
package net.minecraft.core;

import java.util.*;
import com.mojang.serialization.*;

public final class UUIDUtil {
    public static final Codec<UUID> CODEC = Codec.STRING.xmap(UUID::fromString, UUID::toString);
}
