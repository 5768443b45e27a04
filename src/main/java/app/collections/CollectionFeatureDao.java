/*
 * Reads and writes rows of the collection_features table for suspending callers. Each write wraps
 * one adapter call in a database transaction and hands it to CoroutinesRoom.execute, which runs it
 * off the caller's thread and resumes the continuation with the result. fetch instead runs a plain
 * query with a cancellation signal. The constructor builds the adapters once against one database,
 * and every call reuses them. The upsert path pairs a plain insert with a plain update, while
 * insert and update use the ignoring and aborting variants.
 */
package app.collections;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;
import android.os.CancellationSignal;
import java.util.ArrayList;
import app.collection.data.WatchedCollectionEntity;

import app.collection.data.CollectionFeaturesEntity;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;

public final class CollectionFeatureDao implements ImageDao {
    public final RoomDatabase database;
    /**
     * Inserts with conflicts ignored, so an entity whose key is already stored is skipped rather
     * than replacing the stored flags.
     */
    public final CollectionFeatureInsertIgnoreAdapter __insertionAdapterOfCollectionFeaturesEntity;
    /**
     * Used by update and updateAll; rows are matched on collectionId.
     */
    public final CollectionFeatureUpdateAbortAdapter __updateAdapterOfCollectionFeaturesEntity;
    /**
     * Upsert tries the plain insert first and, when it hits a unique-key conflict, runs the plain
     * update for that entity instead, so one list may mix new and existing rows.
     */
    public final EntityUpsertionAdapter upsertAdapter;

    public CollectionFeatureDao(RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfCollectionFeaturesEntity = new CollectionFeatureInsertIgnoreAdapter(database);
        new CollectionFeatureDeleteAdapter(database);
        this.__updateAdapterOfCollectionFeaturesEntity = new CollectionFeatureUpdateAbortAdapter(database);
        upsertAdapter = new EntityUpsertionAdapter(new CollectionFeatureInsertAdapter(database), new CollectionFeatureUpdateAdapter(database));
    }

    @Override
    public final Object upsertFeatures(List<? extends CollectionFeaturesEntity> features, Continuation<? super Unit> $completion) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                CollectionFeatureDao dao = CollectionFeatureDao.this;
                RoomDatabase db = dao.database;
                // Begin before the adapter call and end in finally: if any entity fails,
                // setTransactionSuccessful is skipped and endTransaction rolls back every row
                // already written in this call.
                db.beginTransaction();
                try {
                    dao.upsertAdapter.upsert(features);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        // The true flag makes Room run the callable in its transaction context; the returned
        // object is either Unit or the coroutine suspended marker.
        return CoroutinesRoom.execute(database, true, callable, $completion);
    }

    @Override
    public final Object insert(final CollectionFeaturesEntity item, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // insertAndReturnId gives the new row id; with OR IGNORE a skipped row yields
                    // -1 rather than an exception.
                    final Long _result = __insertionAdapterOfCollectionFeaturesEntity.insertAndReturnId(item);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object insertAll(final List<? extends CollectionFeaturesEntity> items, final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                database.beginTransaction();
                try {
                    // One id per entity in the order of items, so an ignored entity leaves -1 at
                    // its position.
                    final List<Long> _result = __insertionAdapterOfCollectionFeaturesEntity.insertAndReturnIdsList(items);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object update(final CollectionFeaturesEntity item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handle binds the entity and runs the update once; an entity whose
                    // collectionId matches no row changes nothing and raises no error.
                    __updateAdapterOfCollectionFeaturesEntity.handle(item);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object updateAll(final List<? extends CollectionFeaturesEntity> items, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handleMultiple runs the same statement for each entity in turn, all inside
                    // this one transaction.
                    __updateAdapterOfCollectionFeaturesEntity.handleMultiple(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object fetch(final WatchedCollectionEntity collection, final Continuation<? super List<? extends CollectionFeaturesEntity>> $completion) {
        final String _sql = "SELECT * FROM `collection_features` WHERE `collectionId` = ?";
        // Takes a pooled query sized for one argument; it is released in the finally below once
        // the rows are read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, collection.collectionId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction; the cancellation signal lets Room stop the running query if
        // the calling coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CollectionFeaturesEntity>>() {
            @Override
            public List<CollectionFeaturesEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
                    final int _cursorIndexOfEstimatedValueEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedValueEnabled");
                    final int _cursorIndexOfListingsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "listingsEnabled");
                    final int _cursorIndexOfActivityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "activityEnabled");
                    final List<CollectionFeaturesEntity> _result = new ArrayList<CollectionFeaturesEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpCollectionId;
                        if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                          _tmpCollectionId = null;
                        } else {
                          _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                        }
                        // Flags are stored as integers, so any non-zero value reads back as true;
                        // the insert adapters write 1 or 0.
                        final boolean _tmpEstimatedValueEnabled = _cursor.getInt(_cursorIndexOfEstimatedValueEnabled) != 0;
                        final boolean _tmpListingsEnabled = _cursor.getInt(_cursorIndexOfListingsEnabled) != 0;
                        final boolean _tmpActivityEnabled = _cursor.getInt(_cursorIndexOfActivityEnabled) != 0;
                        _result.add(new CollectionFeaturesEntity(_tmpCollectionId, _tmpEstimatedValueEnabled, _tmpListingsEnabled, _tmpActivityEnabled));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // This query runs only once, so it goes back to the pool at the end of the
                    // call, unlike the flow callables that keep theirs.
                    _statement.release();
                }
            }
        }, $completion);
    }
}
