// Stand-in of NeoForge's TransactionContext: an open transaction a handler can journal into.
package net.neoforged.neoforge.transfer.transaction;

public interface TransactionContext {
    /** Registers how to undo a change made in this transaction, run if it is not committed. */
    void onRollback(Runnable undo);
}
