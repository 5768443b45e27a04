package app.balance.dao;

import dm.h_2;
import entity.TokenBalance;
import il.a_2;
import java.util.List;
import java.util.concurrent.Callable;
import kl.d_2;
import o6.s_2;

/**
 * Only the insert-or-ignore adapter is kept, so insert skips rows that clash with an existing key
 * instead of replacing them.
 */
public final class TotalBalanceDao implements TokenBalanceDao {
    public final s_2 __db;

    public final TotalBalanceInsertIgnoreAdapter __insertAdapterOfTokenBalance;

    public TotalBalanceDao(final s_2 __db) {
        this.__db = __db;
        this.__insertAdapterOfTokenBalance = new TotalBalanceInsertIgnoreAdapter(__db);
        new TotalBalanceDeleteAdapter(__db);
        new TotalBalanceUpdateAbortAdapter(__db);
        new TotalBalanceInsertAdapter(__db);
        new TotalBalanceUpdateAdapter(__db);
    }

    @Override
    public final Object insert(final List<? extends TokenBalance> entities,
            final d_2<? super List<Long>> $completion) {
        // The insert runs inside its own transaction
        final Callable<a_2> insertCall = () -> {
            // l() sits in finally, so it runs even when the insert throws; q() is reached only
            // when i() returns normally.
            __db.c();
            final a_2 ids;
            try {
                ids = __insertAdapterOfTokenBalance.i(entities);
                __db.q();
            } finally {
                __db.l();
            }
            return ids;
        };
        return h_2.t(__db, insertCall, $completion);
    }
}
