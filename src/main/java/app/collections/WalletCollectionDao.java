/*
 * Reads and writes the wallet_collections table, whose rows pair a walletAddress with a
 * collectionId and an itemCount. Most suspending writes wrap one adapter or shared statement in a
 * transaction and run it through CoroutinesRoom.execute. The two observe methods instead return
 * flows that rerun a callable whenever the table changes. deleteAllCollections is the only method
 * that does its work on the calling thread, and replaceInTransaction runs it with
 * insertCollections inside one suspending transaction. The adapters and shared statements are
 * built once in the constructor and reused by every call.
 */
package app.collections;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;
import android.os.CancellationSignal;
import java.util.ArrayList;
import app.collection.data.WatchedCollectionEntity;

import app.collection.data.WalletCollectionEntity;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WalletCollectionDao implements HistoryDao {
    public final RoomDatabase database;
    public final WalletCollectionUpdateAbortAdapter __updateAdapterOfWalletCollectionEntity;
    /**
     * OR IGNORE insert used by insertCollections, insert and insertAll; an entity whose key is
     * already stored is kept unchanged, not replaced.
     */
    public final WalletCollectionInsertIgnoreAdapter insertIgnoreAdapter;
    /**
     * Shared statements are compiled once and reused; each use acquires one and releases it
     * afterwards.
     */
    public final DeleteByWalletAddressQuery deleteByWalletQuery;
    public final DeleteAllCollectionsQuery deleteAllQuery;

    public WalletCollectionDao(RoomDatabase database) {
        this.database = database;
        insertIgnoreAdapter = new WalletCollectionInsertIgnoreAdapter(database);
        new WalletCollectionDeleteAdapter(database);
        this.__updateAdapterOfWalletCollectionEntity = new WalletCollectionUpdateAbortAdapter(database);
        deleteByWalletQuery = new DeleteByWalletAddressQuery(database);
        deleteAllQuery = new DeleteAllCollectionsQuery(database);
        new WalletCollectionInsertAdapter(database);
        new WalletCollectionUpdateAdapter(database);
    }

    @Override
    public final Object insertCollections(List<? extends WalletCollectionEntity> wallets, Continuation<? super List<Long>> $completion) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                WalletCollectionDao dao = WalletCollectionDao.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                List<Long> ids;
                try {
                    // One id per entity in input order; an entity skipped by OR IGNORE gets -1.
                    ids = dao.insertIgnoreAdapter.insertAndReturnIdsList(wallets);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Returned only after endTransaction, so an exception from the insert skips this
                // line and propagates after the rollback.
                return ids;
            }
        };
        return CoroutinesRoom.execute(database, true, callable, $completion);
    }

    @Override
    public final Object saveHistory(String walletAddress, Continuation<? super Unit> $completion) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                WalletCollectionDao dao = WalletCollectionDao.this;
                SharedSQLiteStatement query = dao.deleteByWalletQuery;
                // acquire hands out the shared statement, or a fresh one if another caller holds
                // it; the release in finally makes it available again even when the delete throws.
                SupportSQLiteStatement statement = query.acquire();
                String address = walletAddress;
                // A null address binds NULL, and walletAddress = NULL matches no row, so the call
                // then deletes nothing.
                if (address == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, address);
                }
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    // Removes every row of that wallet, whatever its collectionId.
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    query.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, $completion);
    }

    @Override
    public final Flow<List<WalletCollectionEntity>> observeHistory() {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        // The query has no arguments. The callable owns it, reruns it for each flow emission and
        // releases it on finalize rather than after the first run.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM wallet_collections", 0);
        String[] tables = {"wallet_collections"};
        AllWalletCollectionsCallable callable = new AllWalletCollectionsCallable(this, statement);
        // Room reruns the callable and emits a new list each time wallet_collections is written;
        // false means the reads are not wrapped in a transaction.
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Flow<List<WalletCollectionEntity>> observeByIds(List<String> walletAddresses) {
        // The IN list gets one placeholder per address: for three addresses the SQL ends with IN
        // (?,?,?), and the loop binds them to indexes 1, 2 and 3 in list order.
        StringBuilder builder = new StringBuilder("SELECT * FROM wallet_collections WHERE walletAddress IN (");
        int size = walletAddresses.size();
        StringUtil.appendPlaceholders(builder, size);
        String sql = builder.append(")").toString();
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        // The argument count equals the number of placeholders; with an empty list no placeholder
        // is added and nothing is bound.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, size + 0);
        int index = 1;
        for (String address : walletAddresses) {
            // A null entry binds NULL, which an IN test never matches, so it adds no rows to the
            // result.
            if (address == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, address);
            }
            index++;
        }
        String[] tables = {"wallet_collections"};
        WalletCollectionsByAddressCallable callable = new WalletCollectionsByAddressCallable(this, statement);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    public final void deleteAllCollections() {
        RoomDatabase db = database;
        // Blocking method: the delete runs on the calling thread, and when it is called from
        // replaceInTransaction's block its transaction nests inside the outer one.
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement query = deleteAllQuery;
        SupportSQLiteStatement statement = query.acquire();
        db.beginTransaction();
        try {
            // No WHERE clause, so every row goes.
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Released in finally so the shared statement can be reused even after a failed
            // delete.
            query.release(statement);
        }
    }

    @Override
    public final Object replaceInTransaction(List<WalletCollectionEntity> collections, Continuation<? super Unit> $completion) {
        // withTransaction wraps the delete and the insert, so if the insert fails, the delete is
        // rolled back too and the old rows remain.
        CollectionsTransactionBlock block = new CollectionsTransactionBlock(this, collections);
        return RoomDatabaseKt.withTransaction(database, block, $completion);
    }

    @Override
    public final Object insert(final WalletCollectionEntity item, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // Same OR IGNORE adapter as insertCollections: an existing key gives -1
                    // instead of an error.
                    final Long _result = insertIgnoreAdapter.insertAndReturnId(item);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object insertAll(final List<? extends WalletCollectionEntity> items, final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                database.beginTransaction();
                try {
                    // Writes the same way insertCollections does, one id per item in order.
                    final List<Long> _result = insertIgnoreAdapter.insertAndReturnIdsList(items);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object update(final WalletCollectionEntity item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The row is matched on walletAddress and collectionId together, so an entity
                    // whose pair is not stored changes nothing.
                    __updateAdapterOfWalletCollectionEntity.handle(item);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object updateAll(final List<? extends WalletCollectionEntity> items, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Each entity is updated in turn within this one transaction; one failing
                    // update rolls them all back.
                    __updateAdapterOfWalletCollectionEntity.handleMultiple(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object fetch(final WatchedCollectionEntity collection, final Continuation<? super List<? extends WalletCollectionEntity>> $completion) {
        final String _sql = "SELECT * FROM `wallet_collections` WHERE `collectionId` = ?";
        // Filters on collectionId only, so the result can hold rows of several wallets for the
        // same collection.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, collection.collectionId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // No transaction; the signal lets cancelling the coroutine stop the query.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<WalletCollectionEntity>>() {
            @Override
            public List<WalletCollectionEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfWalletAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "walletAddress");
                    final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
                    final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
                    final List<WalletCollectionEntity> _result = new ArrayList<WalletCollectionEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpWalletAddress;
                        if (_cursor.isNull(_cursorIndexOfWalletAddress)) {
                          _tmpWalletAddress = null;
                        } else {
                          _tmpWalletAddress = _cursor.getString(_cursorIndexOfWalletAddress);
                        }
                        final String _tmpCollectionId;
                        if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                          _tmpCollectionId = null;
                        } else {
                          _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                        }
                        final long _tmpItemCount = _cursor.getLong(_cursorIndexOfItemCount);
                        _result.add(new WalletCollectionEntity(_tmpWalletAddress, _tmpCollectionId, _tmpItemCount));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // This query runs only once, so it goes back to the pool right after its
                    // cursor is closed.
                    _statement.release();
                }
            }
        }, $completion);
    }
}
