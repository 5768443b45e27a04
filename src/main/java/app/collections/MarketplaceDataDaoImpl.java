/*
 * Data access for the collection_marketplace_data table on a Room database, built like the listing
 * DAO: suspending writes run a compiled adapter statement on Room's transaction executor inside
 * their own transaction, and fetch maps one collection's rows into
 * CollectionMarketplaceDataEntity. Rows are keyed by the pair collectionId and marketplaceId, as
 * the update adapter's WHERE clause shows. deleteByCollectionIds is the one blocking method; it
 * builds its IN list at run time and so uses no prebuilt adapter. Only the OR IGNORE insert
 * adapter and the OR ABORT update adapter are kept in fields.
 */
package app.collections;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;
import android.os.CancellationSignal;
import kotlin.Unit;
import app.collection.data.WatchedCollectionEntity;

import app.collection.data.CollectionMarketplaceDataEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MarketplaceDataDaoImpl implements SaleDao {
    /**
     * Shared by every method for statements, queries and transactions.
     */
    public final RoomDatabase database;
    /**
     * UPDATE OR ABORT adapter used by update and updateAll; rows are matched on collectionId and
     * marketplaceId.
     */
    public final MarketplaceUpdateOrAbort __updateAdapterOfCollectionMarketplaceDataEntity;
    /**
     * INSERT OR IGNORE adapter shared by insert, insertAll and insertMarketplaces.
     */
    public final MarketplaceInsertOrIgnore insertAdapter;

    public MarketplaceDataDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new MarketplaceInsertOrIgnore(__db);
        // Adapters that are built but never used by this DAO
        new MarketplaceDelete(__db);
        this.__updateAdapterOfCollectionMarketplaceDataEntity = new MarketplaceUpdateOrAbort(__db);
        new MarketplaceInsert(__db);
        new MarketplaceUpdate(__db);
    }

    @Override // app.collections.SaleDao
    public final void deleteByCollectionIds(ArrayList collectionIds) {
        RoomDatabase __db = this.database;
        // Throws if called on a coroutine context inside a suspending Room transaction, where this
        // blocking call is not allowed.
        __db.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DELETE FROM collection_marketplace_data WHERE collectionId IN (");
        // One placeholder per id: for ["a", "b"] the SQL becomes DELETE ... WHERE collectionId IN
        // (?,?) with "a" bound at 1 and "b" at 2.
        StringUtil.appendPlaceholders(stringBuilder, collectionIds.size());
        SupportSQLiteStatement stmt = __db.compileStatement(stringBuilder.append(")").toString());
        int argIndex = 1;
        // Ids bind in list order from slot 1; a null id becomes SQL NULL, which IN never matches,
        // so it deletes nothing.
        for (String item : (ArrayList<String>) collectionIds) {
            if (item == null) {
                stmt.bindNull(argIndex);
            } else {
                stmt.bindString(argIndex, item);
            }
            argIndex++;
        }
        // The statement is compiled outside the transaction and run inside it; the success mark
        // has to come before endTransaction or the delete is rolled back.
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Forwards to insertMarketplaces with the same arguments and returns its result unchanged.
     */
    public final Object m(List<? extends CollectionMarketplaceDataEntity> marketplaces, Continuation<? super List<Long>> continuation) {
        return insertMarketplaces(marketplaces, continuation);
    }

    public final Object insertMarketplaces(List<? extends CollectionMarketplaceDataEntity> marketplaces, Continuation<? super List<Long>> continuation) {
        Callable callable = new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                MarketplaceDataDaoImpl marketplaceDataDaoImpl = MarketplaceDataDaoImpl.this;
                RoomDatabase __db = marketplaceDataDaoImpl.database;
                __db.beginTransaction();
                List<Long> insertedIds;
                try {
                    // One id per entity in input order; an entity skipped by OR IGNORE gets -1.
                    insertedIds = marketplaceDataDaoImpl.insertAdapter.insertAndReturnIdsList(marketplaces);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                // Reached only after a commit, since a throw from the insert skips
                // setTransactionSuccessful and this line alike.
                return insertedIds;
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object insert(final CollectionMarketplaceDataEntity item, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // The new row id, or -1 when OR IGNORE skipped the row.
                    final Long _result = insertAdapter.insertAndReturnId(item);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object insertAll(final List<? extends CollectionMarketplaceDataEntity> items, final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                database.beginTransaction();
                try {
                    // Ids come back in input order, with -1 for skipped rows; empty input gives an
                    // empty list.
                    final List<Long> _result = insertAdapter.insertAndReturnIdsList(items);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object update(final CollectionMarketplaceDataEntity item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // An entity whose collectionId and marketplaceId match no row updates nothing
                    // and raises no error.
                    __updateAdapterOfCollectionMarketplaceDataEntity.handle(item);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object updateAll(final List<? extends CollectionMarketplaceDataEntity> items, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Each item runs the same compiled UPDATE inside this one transaction, so an
                    // abort on any item undoes the whole batch.
                    __updateAdapterOfCollectionMarketplaceDataEntity.handleMultiple(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object fetch(final WatchedCollectionEntity collection, final Continuation<? super List<? extends CollectionMarketplaceDataEntity>> $completion) {
        final String _sql = "SELECT * FROM `collection_marketplace_data` WHERE `collectionId` = ?";
        // A pooled statement with room for one argument, released in the finally below after its
        // single run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, collection.collectionId);
        // Tied to the coroutine so that cancelling it cancels the query in progress.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false sends this read to Room's query executor rather than the transaction one.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CollectionMarketplaceDataEntity>>() {
            @Override
            public List<CollectionMarketplaceDataEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Looked up by name, so column order in SELECT * does not matter; a missing
                    // column throws IllegalArgumentException.
                    final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
                    final int _cursorIndexOfMarketplaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketplaceId");
                    final int _cursorIndexOfMarketplaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "marketplaceName");
                    final int _cursorIndexOfMarketplaceCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketplaceCollectionId");
                    final int _cursorIndexOfCollectionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionUrl");
                    final int _cursorIndexOfFloorPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "floorPrice");
                    final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
                    final List<CollectionMarketplaceDataEntity> _result = new ArrayList<CollectionMarketplaceDataEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpCollectionId;
                        if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                          _tmpCollectionId = null;
                        } else {
                          _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                        }
                        final String _tmpMarketplaceId;
                        if (_cursor.isNull(_cursorIndexOfMarketplaceId)) {
                          _tmpMarketplaceId = null;
                        } else {
                          _tmpMarketplaceId = _cursor.getString(_cursorIndexOfMarketplaceId);
                        }
                        final String _tmpMarketplaceName;
                        if (_cursor.isNull(_cursorIndexOfMarketplaceName)) {
                          _tmpMarketplaceName = null;
                        } else {
                          _tmpMarketplaceName = _cursor.getString(_cursorIndexOfMarketplaceName);
                        }
                        final String _tmpMarketplaceCollectionId;
                        if (_cursor.isNull(_cursorIndexOfMarketplaceCollectionId)) {
                          _tmpMarketplaceCollectionId = null;
                        } else {
                          _tmpMarketplaceCollectionId = _cursor.getString(_cursorIndexOfMarketplaceCollectionId);
                        }
                        final String _tmpCollectionUrl;
                        if (_cursor.isNull(_cursorIndexOfCollectionUrl)) {
                          _tmpCollectionUrl = null;
                        } else {
                          _tmpCollectionUrl = _cursor.getString(_cursorIndexOfCollectionUrl);
                        }
                        // floorPrice is nullable: a NULL column stays null instead of reading as
                        // 0.
                        final Double _tmpFloorPrice;
                        if (_cursor.isNull(_cursorIndexOfFloorPrice)) {
                          _tmpFloorPrice = null;
                        } else {
                          _tmpFloorPrice = _cursor.getDouble(_cursorIndexOfFloorPrice);
                        }
                        // SQLite has no boolean type, so default is kept as an integer: 1 reads as
                        // true, 0 as false, and any other non-zero value also as true.
                        final boolean _tmpDefault = _cursor.getInt(_cursorIndexOfDefault) != 0;
                        _result.add(new CollectionMarketplaceDataEntity(_tmpCollectionId, _tmpMarketplaceId, _tmpMarketplaceName, _tmpMarketplaceCollectionId, _tmpCollectionUrl, _tmpFloorPrice, _tmpDefault));
                    }
                    return _result;
                } finally {
                    // Closes the cursor and then returns the statement to the pool, whether
                    // mapping finished or threw.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
