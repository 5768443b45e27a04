package app.balance.dao;

import dm.h_2;
import entity.CollectionBalance;
import il.a_2;
import java.util.List;
import java.util.concurrent.Callable;
import kl.d_2;
import o6.s_2;

public final class WalletBalanceDao implements CollectionDao {
    public final s_2 __db;

    public final WalletBalanceInsertIgnoreAdapter __insertAdapterOfCollectionBalance;

    public WalletBalanceDao(final s_2 __db) {
        this.__db = __db;
        // Only the insert-or-ignore adapter is kept, so insert skips rows whose key already exists
        // in wallet_balances instead of replacing them.
        this.__insertAdapterOfCollectionBalance = new WalletBalanceInsertIgnoreAdapter(__db);
        new WalletBalanceDeleteAdapter(__db);
        new WalletBalanceUpdateAbortAdapter(__db);
        new WalletBalanceInsertAdapter(__db);
        new WalletBalanceUpdateAdapter(__db);
    }

    @Override
    public final Object insert(final List<? extends CollectionBalance> entities,
            final d_2<? super List<Long>> $completion) {
        // The insert runs inside its own transaction
        final Callable<a_2> insertCall = () -> {
            // l() sits in finally, so it runs even when the insert throws; q() runs only after i()
            // returns normally.
            __db.c();
            final a_2 ids;
            try {
                ids = __insertAdapterOfCollectionBalance.i(entities);
                __db.q();
            } finally {
                __db.l();
            }
            return ids;
        };
        return h_2.t(__db, insertCall, $completion);
    }
}
