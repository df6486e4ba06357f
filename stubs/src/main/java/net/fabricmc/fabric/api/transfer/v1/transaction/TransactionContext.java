// Stand-in of Fabric API's TransactionContext: an open transaction a storage can journal into.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface TransactionContext {
    void addCloseCallback(Runnable undo);
}
