/*
 * Reads and writes TokenBalance rows in the total_balances table. Each write hands a Callable to
 * CoroutinesRoom.execute, which begins a transaction, calls an adapter and marks success. An
 * exception skips setTransactionSuccessful, so endTransaction rolls the work back. Inserts use the
 * INSERT OR IGNORE adapter, and updates use the UPDATE OR ABORT adapter keyed on owner. The read
 * acquires a pooled query, maps each cursor row into a TokenBalance and releases the query once
 * the cursor is closed.
 */
package app.balance.dao;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;
import android.os.CancellationSignal;
import java.util.ArrayList;
import kotlin.Unit;
import app.collection.data.WatchedCollectionEntity;

import androidx.room.CoroutinesRoom;
import entity.TokenBalance;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;

public final class TotalBalanceDao implements TokenBalanceDao {
    /**
     * Every method runs its transactions on this database, and each adapter compiles its statement
     * against the same instance.
     */
    public final RoomDatabase __db;
    /**
     * Matches rows on owner. A constraint violation aborts the statement and throws, which rolls
     * back the enclosing transaction.
     */
    public final TotalBalanceUpdateAbortAdapter __updateAdapterOfTokenBalance;

    /**
     * Uses INSERT OR IGNORE, so rows that conflict are skipped rather than failing the whole
     * insert.
     */
    public final TotalBalanceInsertIgnoreAdapter __insertAdapterOfTokenBalance;

    /**
     * The adapters are built once here; the insert methods use the ignore adapter and the update
     * methods use the abort adapter.
     */
    public TotalBalanceDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfTokenBalance = new TotalBalanceInsertIgnoreAdapter(__db);
        new TotalBalanceDeleteAdapter(__db);
        this.__updateAdapterOfTokenBalance = new TotalBalanceUpdateAbortAdapter(__db);
        new TotalBalanceInsertAdapter(__db);
        new TotalBalanceUpdateAdapter(__db);
    }

    @Override
    public final Object insertAll(final List<? extends TokenBalance> entities,
            final Continuation<? super List<Long>> $completion) {
        // The insert runs inside its own transaction
        final Callable<List<Long>> insertCall = () -> {
            __db.beginTransaction();
            final List<Long> ids;
            try {
                // Returns one id per entity in list order. An entity skipped by the OR IGNORE rule
                // gets -1 instead of a row id.
                ids = __insertAdapterOfTokenBalance.insertAndReturnIdsList(entities);
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
            return ids;
        };
        // The true flag marks this as a write run in a transaction context; the id list reaches
        // the caller through $completion.
        return CoroutinesRoom.execute(__db, true, insertCall, $completion);
    }

    @Override
    public final Object insert(final TokenBalance item, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // Returns -1 when OR IGNORE skips the row because of a conflict.
                    final Long _result = __insertAdapterOfTokenBalance.insertAndReturnId(item);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object update(final TokenBalance item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The row is found by the item's owner. A null owner binds NULL, and owner =
                    // NULL is never true, so no row changes.
                    __updateAdapterOfTokenBalance.handle(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object updateAll(final List<? extends TokenBalance> items, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Runs the keyed update once per item inside this one transaction, so an abort
                    // on a later item also undoes the earlier items.
                    __updateAdapterOfTokenBalance.handleMultiple(items);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object fetch(final WatchedCollectionEntity collection, final Continuation<? super List<? extends TokenBalance>> $completion) {
        // TokenBalance has no collectionId column, so this reads every row of total_balances; the collection does not narrow it.
        final String _sql = "SELECT * FROM `total_balances`";
        // No bind arguments. The pooled query is released in the finally block after the cursor
        // closes, whether mapping succeeds or throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Cancelling the calling coroutine cancels the running read through this signal.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TokenBalance>>() {
            @Override
            public List<TokenBalance> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name once, before the loop, so column order does
                    // not matter; a missing column throws before any row is mapped.
                    final int _cursorIndexOfOwners = CursorUtil.getColumnIndexOrThrow(_cursor, "owners");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfChain = CursorUtil.getColumnIndexOrThrow(_cursor, "chain");
                    final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    final int _cursorIndexOfIsAggregatedTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "isAggregatedTotal");
                    // Sized to the row count so the list does not grow while rows are added.
                    final List<TokenBalance> _result = new ArrayList<TokenBalance>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpOwners;
                        if (_cursor.isNull(_cursorIndexOfOwners)) {
                          _tmpOwners = null;
                        } else {
                          _tmpOwners = _cursor.getString(_cursorIndexOfOwners);
                        }
                        final String _tmpOwner;
                        if (_cursor.isNull(_cursorIndexOfOwner)) {
                          _tmpOwner = null;
                        } else {
                          _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                        }
                        final String _tmpChain;
                        if (_cursor.isNull(_cursorIndexOfChain)) {
                          _tmpChain = null;
                        } else {
                          _tmpChain = _cursor.getString(_cursorIndexOfChain);
                        }
                        final Double _tmpBalance;
                        // balance is read into a Double, so a NULL column stays null instead of
                        // becoming 0.0.
                        if (_cursor.isNull(_cursorIndexOfBalance)) {
                          _tmpBalance = null;
                        } else {
                          _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                        }
                        // The flag is stored as an integer: 0 gives false, and any other value,
                        // such as 1, gives true.
                        final boolean _tmpIsAggregatedTotal = _cursor.getInt(_cursorIndexOfIsAggregatedTotal) != 0;
                        _result.add(new TokenBalance(_tmpOwners, _tmpOwner, _tmpChain, _tmpBalance, _tmpIsAggregatedTotal));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
