/*
 * Acts as a suspending block: invoke receives the caller's Continuation as its only argument,
 * clears the table through the DAO's blocking deleteAll and then hands the items and that
 * continuation to insertAll.
 */
package app.collections;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

/** Replaces all watched collections with the given items. */
public final class TransactionBody implements Function1 {
    public final WatchedCollectionDaoImpl dao;
    public final List items;

    public TransactionBody(WatchedCollectionDaoImpl dao, ArrayList items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object invoke(Object o) {
        Continuation continuation = (Continuation) o;
        WatchedCollectionDaoImpl watchedCollectionDaoImpl = this.dao;
        // The delete runs first; in the other order it would remove the rows just inserted.
        watchedCollectionDaoImpl.deleteAll();
        Object result = watchedCollectionDaoImpl.insertAll(items, continuation);
        // If insertAll suspended, the COROUTINE_SUSPENDED marker goes back unchanged so the caller
        // waits; otherwise its id list is dropped and Unit returned.
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
    }
}
