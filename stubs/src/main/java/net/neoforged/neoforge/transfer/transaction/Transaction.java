// Stand-in of NeoForge's Transaction: only the members the mod calls.
package net.neoforged.neoforge.transfer.transaction;

import java.util.*;
import org.jspecify.annotations.*;

public final class Transaction implements TransactionContext, AutoCloseable {
    private final @Nullable TransactionContext parent;
    private final List<Runnable> undo = new ArrayList<>();
    private boolean open = true;
    private Transaction(@Nullable TransactionContext parent) { this.parent = parent; }
    /**
     * No check on the thread or on another open transaction, which NeoForge's open rejects.
     */
    public static Transaction open(@Nullable TransactionContext parent) { return new Transaction(parent); }

    @Override
    public void onRollback(Runnable action) {
        if (!open) throw new IllegalStateException("Transaction is closed");
        undo.add(action);
    }

    public void commit() {
        if (!open) throw new IllegalStateException("Transaction is closed");
        open = false;
        if (parent != null) undo.forEach(parent::onRollback);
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
