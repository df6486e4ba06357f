// Stand-in of Fabric API's TransactionContext: an open transaction a storage can journal into.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface TransactionContext {
    /** Registers how to undo a change made in this transaction, run if it is not committed. */
    void addCloseCallback(Runnable undo);
}
