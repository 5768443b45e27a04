/*
 * Room DAO that reads and writes the balances table through its owners column. Each write runs
 * through CoroutinesRoom.execute and opens its own transaction, committing only after
 * setTransactionSuccessful, so an exception inside leaves the table unchanged. Inserts and updates
 * go through adapters built once in the constructor. The clear statement is a shared statement
 * acquired and released on each call. observeWallet returns a flow whose bound query runs again
 * after each change to balances, while fetch runs once and releases its query right away.
 */
package app.balance.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.collection.data.WatchedCollectionEntity;
import balance.WalletBalance;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO of the `balances` table: one row per synced wallet key, the parent of `wallet_balances` and
 * `total_balances`.
 */
public final class BalanceDaoImpl implements WalletSnapshotDao {
    /**
     * The database every statement and transaction here runs on.
     */
    public final RoomDatabase __db;

    /**
     * Built once per DAO; OR REPLACE means a row that conflicts with the new one on a unique
     * constraint is replaced instead of the insert failing.
     */
    public final EntityInsertionAdapter<WalletBalance> __insertAdapterOfWalletBalance;

    /**
     * Built once per DAO; handle and handleMultiple run it for one entity or for many.
     */
    public final EntityDeletionOrUpdateAdapter<WalletBalance> __updateAdapterOfWalletBalance;

    /**
     * Compiled on first acquire and reused; it must be released after each use so the next call
     * can take it.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearSnapshot;

    public BalanceDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfWalletBalance = new EntityInsertionAdapter<WalletBalance>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `balances` (`owners`) VALUES (?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final WalletBalance entity) {
                // A null owners is bound as NULL rather than passed to bindString.
                if (entity.owners == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.owners);
                }
            }
        };
        this.__updateAdapterOfWalletBalance = new EntityDeletionOrUpdateAdapter<WalletBalance>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `balances` SET `owners` = ? WHERE `owners` = ?";
            }

            // Binds the entity's owners value to both the SET and the WHERE, so the row is found
            // by owners; a null owners compares with NULL, which matches no row, so nothing
            // changes.
            @Override
            public void bind(final SupportSQLiteStatement statement, final WalletBalance entity) {
                if (entity.owners == null) {
                    statement.bindNull(1);
                    statement.bindNull(2);
                } else {
                    statement.bindString(1, entity.owners);
                    statement.bindString(2, entity.owners);
                }
            }
        };
        this.__preparedStmtOfClearSnapshot = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deleting the parent rows cascades into wallet_balances and total_balances.
                return "DELETE FROM balances";
            }
        };
    }

    @Override
    public final Object insert(final WalletBalance item, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // The insert runs in its own transaction: setTransactionSuccessful marks it for
                // commit, and if the insert throws first, endTransaction in the finally rolls it
                // back.
                __db.beginTransaction();
                try {
                    // Returns the row id of the inserted row.
                    final Long _result = __insertAdapterOfWalletBalance.insertAndReturnId(item);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object insertAll(final List<? extends WalletBalance> items,
            final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                __db.beginTransaction();
                try {
                    // All items go in one transaction, so one failing item leaves none stored; the
                    // ids come back in the list's order.
                    final List<Long> _result = __insertAdapterOfWalletBalance.insertAndReturnIdsList(items);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object update(final WalletBalance item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle returns how many rows changed, which is dropped here; an update that
                    // matches no row is not an error.
                    __updateAdapterOfWalletBalance.handle(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object updateAll(final List<? extends WalletBalance> items, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfWalletBalance.handleMultiple(items);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object clearSnapshot(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is released in the outer finally, after the transaction has ended,
                // so it goes back even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearSnapshot.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        // The count of deleted rows is not passed back to the caller.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfClearSnapshot.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public final Flow<WalletBalance> observeWallet(final String address) {
        // Acquired with one argument slot and bound once here; the same bound statement reruns on
        // each emission, so it is released only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM balances WHERE owners = ?", 1);
        if (address == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, address);
        }
        // false runs the read outside a transaction; listing only balances means changes to other
        // tables do not trigger a rerun.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"balances"}, new Callable<WalletBalance>() {
            @Override
            public WalletBalance call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfOwners = CursorUtil.getColumnIndexOrThrow(_cursor, "owners");
                    // Only the first matching row is read; with none, the call returns null.
                    if (_cursor.moveToFirst()) {
                        return new WalletBalance(_cursor.getString(_cursorIndexOfOwners));
                    }
                    return null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public final Object fetch(final WatchedCollectionEntity collection,
            final Continuation<? super List<? extends WalletBalance>> $completion) {
        // WalletBalance has no collectionId column, so this reads every row of balances; the collection does not narrow it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `balances`", 0);
        // The signal lets cancelling the calling coroutine cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WalletBalance>>() {
            @Override
            public List<WalletBalance> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfOwners = CursorUtil.getColumnIndexOrThrow(_cursor, "owners");
                    final List<WalletBalance> _result = new ArrayList<WalletBalance>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new WalletBalance(_cursor.getString(_cursorIndexOfOwners)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released after the single read, unlike observeWallet's statement, since this
                    // query never runs again.
                    _statement.release();
                }
            }
        }, $completion);
    }
}
