// Stand-in of NeoForge's ResourceHandler: only the members the mod calls.
package net.neoforged.neoforge.transfer;

import net.neoforged.neoforge.transfer.transaction.*;

public interface ResourceHandler<T> {
    int insert(T resource, int amount, TransactionContext transaction);
}
