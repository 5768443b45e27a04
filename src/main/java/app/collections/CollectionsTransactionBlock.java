/*
 * Runs as the body of the transaction that WalletCollectionDao.replaceInTransaction opens, holding
 * the DAO and the list to write. The delete runs on the current thread before the suspending
 * insert starts, and both fall inside that one transaction.
 */
package app.collections;

import app.collection.data.WalletCollectionEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

/** Transaction body: clears all wallet collections, then inserts the given ones. */
public final class CollectionsTransactionBlock implements Function1 {
    public final WalletCollectionDao dao;
    public final List<WalletCollectionEntity> $wallets;

    public CollectionsTransactionBlock(WalletCollectionDao dao, List<WalletCollectionEntity> wallets) {
        this.dao = dao;
        this.$wallets = wallets;
    }

    @Override
    public final Object invoke(Object p1) {
        Continuation completion = (Continuation) p1;
        WalletCollectionDao dao = this.dao;
        dao.deleteAllCollections();
        Object result = dao.insertCollections($wallets, completion);
        // If the insert finished at once, its ids are dropped and Unit is returned; if it
        // suspended, the marker is passed up so the caller waits.
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
    }
}
