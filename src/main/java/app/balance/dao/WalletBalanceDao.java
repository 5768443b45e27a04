package app.balance.dao;

import androidx.room.CoroutinesRoom;
import entity.CollectionBalance;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;

public final class WalletBalanceDao implements CollectionDao {
    public final RoomDatabase __db;

    public final WalletBalanceInsertIgnoreAdapter __insertAdapterOfCollectionBalance;

    public WalletBalanceDao(final RoomDatabase __db) {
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
            final Continuation<? super List<Long>> $completion) {
        // The insert runs inside its own transaction
        final Callable<a_2> insertCall = () -> {
            // l() sits in finally, so it runs even when the insert throws; q() runs only after i()
            // returns normally.
            __db.beginTransaction();
            final a_2 ids;
            try {
                ids = __insertAdapterOfCollectionBalance.insertAndReturnIdsList(entities);
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
            return ids;
        };
        return CoroutinesRoom.execute(__db, true, insertCall, $completion);
    }
}
