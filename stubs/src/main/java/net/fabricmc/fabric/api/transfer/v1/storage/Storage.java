// Stand-in of Fabric API's Storage: only the members the mod calls.
package net.fabricmc.fabric.api.transfer.v1.storage;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public interface Storage<T> {
    /** Inserts up to maxAmount of the resource; returns how much was taken. */
    long insert(T resource, long maxAmount, TransactionContext transaction);
}
