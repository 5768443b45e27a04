package app.db.event;

import java.util.List;

/**
 * Function passed to withTransaction by saveNfts. It replaces the wallet list.
 */
public final class EventWalletInsertFunction implements kotlin.jvm.functions.Function1 {
    public final EventWalletDaoImpl dao;
    public final List wallets;

    public EventWalletInsertFunction(EventWalletDaoImpl eventWalletDaoImpl, List list) {
        this.dao = eventWalletDaoImpl;
        this.wallets = list;
    }

    @Override
    public final Object invoke(Object o) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o;
        // Replaces the stored wallets: clear the table, then insert the new list.
        this.dao.deleteAll();
        // deleteAll has already returned when the insert starts.
        Object objInsertAndReturnIds = this.dao.insertAndReturnIds(this.wallets, continuation);
        // A suspension marker from the insert is passed up as is. Otherwise the returned ids are
        // dropped and Unit is returned.
        return objInsertAndReturnIds == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objInsertAndReturnIds : kotlin.Unit.INSTANCE;
    }
}
