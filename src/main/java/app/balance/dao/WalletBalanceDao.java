/*
 * Reads and writes CollectionBalance rows in the wallet_balances table. Each write wraps an
 * adapter call in a Callable run by CoroutinesRoom.execute, which begins a transaction, marks it
 * successful and ends it in a finally block. A thrown exception therefore rolls the write back.
 * Inserts use the INSERT OR IGNORE adapter, and updates use the UPDATE OR ABORT adapter, which
 * matches rows on owner and name together. The read takes a pooled query, maps each cursor row
 * into a CollectionBalance and releases the query after closing the cursor.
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
import entity.CollectionBalance;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;

public final class WalletBalanceDao implements CollectionDao {
    /**
     * Every method runs its transactions on this database, and each adapter compiles its statement
     * against the same instance.
     */
    public final RoomDatabase __db;
    /**
     * Finds rows by owner and name together. A constraint violation aborts the statement and
     * throws, which rolls back the surrounding transaction.
     */
    public final WalletBalanceUpdateAbortAdapter __updateAdapterOfCollectionBalance;

    /**
     * Uses INSERT OR IGNORE, so a conflicting row is skipped instead of failing the call.
     */
    public final WalletBalanceInsertIgnoreAdapter __insertAdapterOfCollectionBalance;

    /**
     * The adapters are built once here; the insert methods use the ignore adapter and the update
     * methods use the abort adapter.
     */
    public WalletBalanceDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfCollectionBalance = new WalletBalanceInsertIgnoreAdapter(__db);
        new WalletBalanceDeleteAdapter(__db);
        this.__updateAdapterOfCollectionBalance = new WalletBalanceUpdateAbortAdapter(__db);
        new WalletBalanceInsertAdapter(__db);
        new WalletBalanceUpdateAdapter(__db);
    }

    @Override
    public final Object insertAll(final List<? extends CollectionBalance> entities,
            final Continuation<? super List<Long>> $completion) {
        // The insert runs inside its own transaction
        final Callable<List<Long>> insertCall = () -> {
            __db.beginTransaction();
            final List<Long> ids;
            try {
                // Returns one id per entity, in list order. Entities skipped by OR IGNORE get -1
                // instead of a row id.
                ids = __insertAdapterOfCollectionBalance.insertAndReturnIdsList(entities);
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
            return ids;
        };
        // The true flag marks this as a write run in a transaction context; the ids reach the
        // caller through $completion.
        return CoroutinesRoom.execute(__db, true, insertCall, $completion);
    }

    @Override
    public final Object insert(final CollectionBalance item, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // Gives -1 when an existing row makes OR IGNORE skip this insert.
                    final Long _result = __insertAdapterOfCollectionBalance.insertAndReturnId(item);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object update(final CollectionBalance item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Matches on the item's owner and name. If either is null, its equality test
                    // is never true and no row changes.
                    __updateAdapterOfCollectionBalance.handle(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object updateAll(final List<? extends CollectionBalance> items, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Updates each item in turn inside one transaction, so an abort on any item
                    // also undoes the items before it.
                    __updateAdapterOfCollectionBalance.handleMultiple(items);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object fetch(final WatchedCollectionEntity collection, final Continuation<? super List<? extends CollectionBalance>> $completion) {
        // CollectionBalance has no collectionId column, so this reads every row of wallet_balances; the collection does not narrow it.
        final String _sql = "SELECT * FROM `wallet_balances`";
        // The pooled query has no bind arguments. It is released in the finally block below, after
        // the cursor closes, whether mapping succeeds or throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Cancelling the calling coroutine cancels the running read through this signal.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CollectionBalance>>() {
            @Override
            public List<CollectionBalance> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are looked up by name once, before the loop; a missing column throws
                    // before any row is mapped.
                    final int _cursorIndexOfOwners = CursorUtil.getColumnIndexOrThrow(_cursor, "owners");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    final int _cursorIndexOfChain = CursorUtil.getColumnIndexOrThrow(_cursor, "chain");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
                    // Sized to the row count so the list does not grow while it is filled.
                    final List<CollectionBalance> _result = new ArrayList<CollectionBalance>(_cursor.getCount());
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
                        // Read into a Double so that a NULL balance stays null instead of becoming
                        // 0.0.
                        final Double _tmpBalance;
                        if (_cursor.isNull(_cursorIndexOfBalance)) {
                          _tmpBalance = null;
                        } else {
                          _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                        }
                        final String _tmpChain;
                        if (_cursor.isNull(_cursorIndexOfChain)) {
                          _tmpChain = null;
                        } else {
                          _tmpChain = _cursor.getString(_cursorIndexOfChain);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                          _tmpName = null;
                        } else {
                          _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpSymbol;
                        if (_cursor.isNull(_cursorIndexOfSymbol)) {
                          _tmpSymbol = null;
                        } else {
                          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                        }
                        // Arguments follow CollectionBalance's constructor order, which puts
                        // balance before chain, matching the table's column order.
                        _result.add(new CollectionBalance(_tmpOwners, _tmpOwner, _tmpBalance, _tmpChain, _tmpName, _tmpSymbol));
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
