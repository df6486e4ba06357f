// Stand-in of Fabric API's Storage: only the members the mod calls.
package net.fabricmc.fabric.api.transfer.v1.storage;

import net.fabricmc.fabric.api.transfer.v1.transaction.*;

public interface Storage<T> {
    long insert(T resource, long maxAmount, TransactionContext transaction);
}
