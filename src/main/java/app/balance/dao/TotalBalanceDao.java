package app.balance.dao;

import androidx.room.CoroutinesRoom;
import entity.TokenBalance;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;

/**
 * Only the insert-or-ignore adapter is kept, so insert skips rows that clash with an existing key
 * instead of replacing them.
 */
public final class TotalBalanceDao implements TokenBalanceDao {
    public final RoomDatabase __db;

    public final TotalBalanceInsertIgnoreAdapter __insertAdapterOfTokenBalance;

    public TotalBalanceDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfTokenBalance = new TotalBalanceInsertIgnoreAdapter(__db);
        new TotalBalanceDeleteAdapter(__db);
        new TotalBalanceUpdateAbortAdapter(__db);
        new TotalBalanceInsertAdapter(__db);
        new TotalBalanceUpdateAdapter(__db);
    }

    @Override
    public final Object insert(final List<? extends TokenBalance> entities,
            final Continuation<? super List<Long>> $completion) {
        // The insert runs inside its own transaction
        final Callable<a_2> insertCall = () -> {
            // l() sits in finally, so it runs even when the insert throws; q() is reached only
            // when i() returns normally.
            __db.beginTransaction();
            final a_2 ids;
            try {
                ids = __insertAdapterOfTokenBalance.insertAndReturnIdsList(entities);
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
            return ids;
        };
        return CoroutinesRoom.execute(__db, true, insertCall, $completion);
    }
}
