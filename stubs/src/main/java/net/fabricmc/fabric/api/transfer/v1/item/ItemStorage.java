// Stand-in of Fabric API's ItemStorage: only the members the mod calls.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.lookup.v1.block.*;
import net.fabricmc.fabric.api.transfer.v1.storage.*;
import net.minecraft.core.*;

public final class ItemStorage {
    public static final BlockApiLookup<Storage<ItemVariant>, Direction> SIDED = new BlockApiLookup<>();
}
