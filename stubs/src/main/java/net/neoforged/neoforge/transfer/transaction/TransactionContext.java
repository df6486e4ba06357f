// Stand-in of NeoForge's TransactionContext: an open transaction a handler can journal into.
package net.neoforged.neoforge.transfer.transaction;

public interface TransactionContext {
    void onRollback(Runnable undo);
}
