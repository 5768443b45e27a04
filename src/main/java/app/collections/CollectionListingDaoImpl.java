/*
 * Data access for the collection_listings table on a Room database. Suspending writes run a
 * compiled adapter statement on Room's executor inside their own transaction, and fetch maps one
 * collection's rows into CollectionListingEntity. The constructor builds the adapters once and the
 * methods share them through fields, so each write reuses its SQL rather than rebuilding it.
 * Multi-step work goes to separate callables: updateListings passes a CollectionsFlowCall to
 * withTransaction, and saveListings runs DeleteMissingListings. The inline writes commit only when
 * setTransactionSuccessful runs before endTransaction; a throw in between rolls the change back.
 */
package app.collections;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;
import android.os.CancellationSignal;
import app.collection.data.WatchedCollectionEntity;

import app.collection.data.CollectionListingEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

public final class CollectionListingDaoImpl implements ListingsDao {
    /**
     * Shared by every method; statements, queries and transactions all go through this one
     * RoomDatabase.
     */
    public final RoomDatabase database;
    /**
     * INSERT OR IGNORE adapter used by insert and insertAll; a row that breaks a constraint is
     * skipped rather than failing.
     */
    public final ListingInsertOrIgnore __insertionAdapterOfCollectionListingEntity;
    /**
     * UPDATE OR ABORT adapter used by update and updateAll; rows are matched by id.
     */
    public final ListingUpdateOrAbort __updateAdapterOfCollectionListingEntity;
    /**
     * Pairs a plain INSERT with a plain UPDATE: Room tries the insert and, when it fails on a
     * unique constraint, updates the existing row instead, which upsertListings relies on.
     */
    public final EntityUpsertionAdapter __upsertAdapterOfCollectionListingEntity;

    public CollectionListingDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Adapters that are built but never used by this DAO
        this.__insertionAdapterOfCollectionListingEntity = new ListingInsertOrIgnore(__db);
        new ListingDelete(__db);
        this.__updateAdapterOfCollectionListingEntity = new ListingUpdateOrAbort(__db);
        this.__upsertAdapterOfCollectionListingEntity = new EntityUpsertionAdapter(new ListingInsert(__db), new ListingUpdate(__db));
    }

    @Override // app.collections.ListingsDao
    public final Object updateListings(String collectionId, List<CollectionListingEntity> listings, Continuation<? super Unit> continuation) {
        // withTransaction runs the block inside one suspending transaction, so whatever it does to
        // the listings commits or rolls back together.
        CollectionsFlowCall block = new CollectionsFlowCall(this, collectionId, listings);
        return RoomDatabaseKt.withTransaction(this.database, block, continuation);
    }

    @Override // app.collections.ListingsDao
    public final Object upsertListings(List<? extends CollectionListingEntity> listings, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                CollectionListingDaoImpl collectionListingDaoImpl = CollectionListingDaoImpl.this;
                RoomDatabase __db = collectionListingDaoImpl.database;
                // Passing true to execute below picks Room's transaction executor; the transaction
                // itself is the one begun here.
                __db.beginTransaction();
                try {
                    collectionListingDaoImpl.__upsertAdapterOfCollectionListingEntity.upsert(listings);
                    // Must follow the upsert: if upsert throws, this line is skipped and
                    // endTransaction in finally discards any partial writes.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override // app.collections.ListingsDao
    public final Object saveListings(String collectionId, ArrayList newListings, Continuation continuation) {
        // Only the deletion of rows missing from newListings happens here; nothing from the list
        // is inserted by this call.
        DeleteMissingListings deleteMissingListings = new DeleteMissingListings(this, collectionId, newListings);
        return CoroutinesRoom.execute(this.database, true, deleteMissingListings, continuation);
    }

    @Override
    public final Object insert(final CollectionListingEntity item, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // Returns the new row id; with OR IGNORE a skipped row gives -1 instead of an
                    // error.
                    final Long _result = __insertionAdapterOfCollectionListingEntity.insertAndReturnId(item);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object insertAll(final List<? extends CollectionListingEntity> items, final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                database.beginTransaction();
                try {
                    // One id per input item, in input order, with -1 for any row the IGNORE clause
                    // skipped; an empty list gives an empty result.
                    final List<Long> _result = __insertionAdapterOfCollectionListingEntity.insertAndReturnIdsList(items);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object update(final CollectionListingEntity item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handle binds the entity into the UPDATE and runs it once; an entity whose id
                    // matches no row changes nothing and raises no error.
                    __updateAdapterOfCollectionListingEntity.handle(item);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object updateAll(final List<? extends CollectionListingEntity> items, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Runs the same compiled UPDATE once per item inside this single transaction,
                    // so a failure on any item rolls back the earlier ones too.
                    __updateAdapterOfCollectionListingEntity.handleMultiple(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object fetch(final WatchedCollectionEntity collection, final Continuation<? super List<? extends CollectionListingEntity>> $completion) {
        final String _sql = "SELECT * FROM `collection_listings` WHERE `collectionId` = ?";
        // acquire takes a pooled statement sized for one argument; it has to be released after
        // use, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, collection.collectionId);
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false sends this read to Room's query executor, since a plain SELECT needs no
        // transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CollectionListingEntity>>() {
            @Override
            public List<CollectionListingEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name, so the order SELECT * returns them in does not
                    // matter; a missing column throws IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
                    final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenId");
                    final int _cursorIndexOfTokenName = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenName");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfMarketplace = CursorUtil.getColumnIndexOrThrow(_cursor, "marketplace");
                    final int _cursorIndexOfMarketplaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "marketplaceUrl");
                    // Sized from the row count so the list does not grow while filling; no
                    // matching rows yield an empty list.
                    final List<CollectionListingEntity> _result = new ArrayList<CollectionListingEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                          _tmpId = null;
                        } else {
                          _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpCollectionId;
                        if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                          _tmpCollectionId = null;
                        } else {
                          _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                        }
                        final String _tmpTokenId;
                        if (_cursor.isNull(_cursorIndexOfTokenId)) {
                          _tmpTokenId = null;
                        } else {
                          _tmpTokenId = _cursor.getString(_cursorIndexOfTokenId);
                        }
                        final String _tmpTokenName;
                        if (_cursor.isNull(_cursorIndexOfTokenName)) {
                          _tmpTokenName = null;
                        } else {
                          _tmpTokenName = _cursor.getString(_cursorIndexOfTokenName);
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                          _tmpImageUrl = null;
                        } else {
                          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        // price goes into a primitive float, so it has no null branch like the
                        // string columns.
                        final float _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
                        final String _tmpMarketplace;
                        if (_cursor.isNull(_cursorIndexOfMarketplace)) {
                          _tmpMarketplace = null;
                        } else {
                          _tmpMarketplace = _cursor.getString(_cursorIndexOfMarketplace);
                        }
                        final String _tmpMarketplaceUrl;
                        if (_cursor.isNull(_cursorIndexOfMarketplaceUrl)) {
                          _tmpMarketplaceUrl = null;
                        } else {
                          _tmpMarketplaceUrl = _cursor.getString(_cursorIndexOfMarketplaceUrl);
                        }
                        _result.add(new CollectionListingEntity(_tmpId, _tmpCollectionId, _tmpTokenId, _tmpTokenName, _tmpImageUrl, _tmpPrice, _tmpMarketplace, _tmpMarketplaceUrl));
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement returns to the pool, both on
                    // success and on any exception.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
