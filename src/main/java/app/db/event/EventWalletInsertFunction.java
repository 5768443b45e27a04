package app.db.event;

import java.util.List;

/**
 * Function passed to u_2.a by saveNfts. It replaces the wallet list.
 */
public final class EventWalletInsertFunction implements sl.l_2 {
    public final EventWalletDaoImpl dao;
    public final List wallets;

    public EventWalletInsertFunction(EventWalletDaoImpl eventWalletDaoImpl, List list) {
        this.dao = eventWalletDaoImpl;
        this.wallets = list;
    }

    @Override
    public final Object invoke(Object o) {
        kl.d_2 continuation = (kl.d_2) o;
        // Replaces the stored wallets: clear the table, then insert the new list.
        this.dao.deleteAll();
        // deleteAll has already returned when the insert starts.
        Object objInsertAndReturnIds = this.dao.insertAndReturnIds(this.wallets, continuation);
        // A suspension marker from the insert is passed up as is. Otherwise the returned ids are
        // dropped and gl.l_2.a is returned.
        return objInsertAndReturnIds == ll.a_2.COROUTINE_SUSPENDED ? objInsertAndReturnIds : gl.l_2.a;
    }
}
