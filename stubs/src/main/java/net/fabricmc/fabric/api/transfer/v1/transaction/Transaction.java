// Stand-in of Fabric API's Transaction: a journal of undo actions, kept on commit, run on abort.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.*;

public final class Transaction implements TransactionContext, AutoCloseable {
    private final List<Runnable> undo = new ArrayList<>();
    private boolean open = true;
    public static Transaction openOuter() { return new Transaction(); }

    /**
     * Callbacks run only on abort here, while Fabric also runs close callbacks after a commit.
     */
    @Override
    public void addCloseCallback(Runnable action) {
        if (!open) throw new IllegalStateException("Transaction is closed");
        undo.add(action);
    }

    public void commit() {
        if (!open) throw new IllegalStateException("Transaction is closed");
        open = false;
        undo.clear();
    }

    @Override
    public void close() {
        if (!open) return;
        open = false;
        for (int i = undo.size() - 1; i >= 0; i--) undo.get(i).run();
        undo.clear();
    }
}
