// Stand-in of NeoForge's ResourceHandler: only the members the mod calls.
package net.neoforged.neoforge.transfer;

import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public interface ResourceHandler<T> {
    /** Inserts up to amount of the resource; returns how much was taken. */
    int insert(T resource, int amount, TransactionContext transaction);
}
