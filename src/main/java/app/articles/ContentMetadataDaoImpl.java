/*
 * Implements Room access to the content_metadata table. Each public method wraps its database work
 * in a Callable and passes it to CoroutinesRoom.execute, so the caller's coroutine suspends until
 * the work completes. Writes pass true as the transaction flag and also open their own
 * transaction. That transaction is marked successful only after the statement finishes, so any
 * exception rolls it back at endTransaction. Entities are written through adapters that bind eight
 * columns in a fixed order, and they are read back by mapping the same columns from a cursor.
 * Like-count updates and by-id lookups are handed to UpdateLikesCallable and FindByIdCallable.
 */
package app.articles;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;
import java.util.ArrayList;
import app.collection.data.WatchedCollectionEntity;

import androidx.room.CoroutinesRoom;
import android.os.CancellationSignal;

import app.content.entity.ContentMetadataEntity;

import app.sync.DateConverter;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

public final class ContentMetadataDaoImpl implements ContentItemDao {

    /**
     * Converts the two list columns to and from stored strings. FindByIdCallable also uses it,
     * reaching it through its dao field.
     */
    public final DateConverter __converters = new DateConverter();

    public final RoomDatabase __db;
    /**
     * Used by update and updateAll. It finds rows by contentItemId, and OR ABORT makes a
     * constraint violation throw, which leaves the caller's transaction unsuccessful so it rolls
     * back.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfContentMetadataEntity;

    /**
     * Used by insert and insertAll. With OR IGNORE, a row that would break a constraint is skipped
     * instead of failing, and the id returned for it is -1.
     */
    public final EntityInsertionAdapter __insertionAdapterOfContentMetadataEntity;

    public final DeleteAllStatement __preparedStmtOfDeleteAll;

    public final DeleteByCollectionStatement __preparedStmtOfDeleteByCollection;

    /**
     * Read by UpdateLikesCallable through its dao reference. It is one statement reused across
     * calls, so each use must acquire it and then release it.
     */
    public final UpdateUserLikedStatement __preparedStmtOfUpdateUserLiked;

    public ContentMetadataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfContentMetadataEntity = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                return "INSERT OR IGNORE INTO `content_metadata` (`contentItemId`,`category`,`collectionId`,`displayOnlyForCollection`,`likes`,`userLiked`,`relatedCollections`,`targetCollections`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                // Parameters 1 to 8 follow the column list in createQuery. Null strings are bound
                // with bindNull because bindString does not accept null.
                ContentMetadataEntity instance = (ContentMetadataEntity) entity;
                if (instance.contentItemId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, instance.contentItemId);
                }
                if (instance.category == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, instance.category);
                }
                if (instance.collectionId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, instance.collectionId);
                }
                // Booleans are stored as 1 or 0 and likes is widened to long. For example,
                // displayOnlyForCollection true, likes 12 and userLiked false bind 1, 12 and 0.
                statement.bindLong(4, instance.displayOnlyForCollection ? 1 : 0);
                statement.bindLong(5, (long) instance.likes);
                statement.bindLong(6, instance.userLiked ? 1 : 0);
                // Both list fields are stored as the strings returned by toJsonStringList; the
                // read paths turn them back into lists with parseStringList.
                statement.bindString(7, ContentMetadataDaoImpl.this.__converters.toJsonStringList(instance.relatedCollections));
                statement.bindString(8, ContentMetadataDaoImpl.this.__converters.toJsonStringList(instance.targetCollections));
            }
        };
        new ContentMetadataDeleteStatement(__db);
        this.__updateAdapterOfContentMetadataEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final String createQuery() {
                return "UPDATE OR ABORT `content_metadata` SET `contentItemId` = ?,`category` = ?,`collectionId` = ?,`displayOnlyForCollection` = ?,`likes` = ?,`userLiked` = ?,`relatedCollections` = ?,`targetCollections` = ? WHERE `contentItemId` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                ContentMetadataEntity instance = (ContentMetadataEntity) entity;
                if (instance.contentItemId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, instance.contentItemId);
                }
                if (instance.category == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, instance.category);
                }
                if (instance.collectionId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, instance.collectionId);
                }
                statement.bindLong(4, instance.displayOnlyForCollection ? 1 : 0);
                statement.bindLong(5, (long) instance.likes);
                statement.bindLong(6, instance.userLiked ? 1 : 0);
                statement.bindString(7, ContentMetadataDaoImpl.this.__converters.toJsonStringList(instance.relatedCollections));
                statement.bindString(8, ContentMetadataDaoImpl.this.__converters.toJsonStringList(instance.targetCollections));
                // Parameter 9 feeds the WHERE clause with the same key as parameter 1, so the
                // matched row keeps its key. A null key binds NULL, which equals no row, so
                // nothing is updated.
                if (instance.contentItemId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, instance.contentItemId);
                }
            }
        };

        // Each of these shared statements is acquired and released inside the Callable of the
        // operation that uses it.
        __preparedStmtOfDeleteAll = new DeleteAllStatement(__db);

        __preparedStmtOfDeleteByCollection = DeleteByCollectionStatement.forContentMetadata(__db);

        __preparedStmtOfUpdateUserLiked = new UpdateUserLikedStatement(__db);
        new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                return "INSERT INTO `content_metadata` (`contentItemId`,`category`,`collectionId`,`displayOnlyForCollection`,`likes`,`userLiked`,`relatedCollections`,`targetCollections`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                ContentMetadataEntity instance = (ContentMetadataEntity) entity;
                if (instance.contentItemId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, instance.contentItemId);
                }
                if (instance.category == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, instance.category);
                }
                if (instance.collectionId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, instance.collectionId);
                }
                statement.bindLong(4, instance.displayOnlyForCollection ? 1 : 0);
                statement.bindLong(5, (long) instance.likes);
                statement.bindLong(6, instance.userLiked ? 1 : 0);
                statement.bindString(7, ContentMetadataDaoImpl.this.__converters.toJsonStringList(instance.relatedCollections));
                statement.bindString(8, ContentMetadataDaoImpl.this.__converters.toJsonStringList(instance.targetCollections));
            }
        };
        new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final String createQuery() {
                return "UPDATE `content_metadata` SET `contentItemId` = ?,`category` = ?,`collectionId` = ?,`displayOnlyForCollection` = ?,`likes` = ?,`userLiked` = ?,`relatedCollections` = ?,`targetCollections` = ? WHERE `contentItemId` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                ContentMetadataEntity instance = (ContentMetadataEntity) entity;
                if (instance.contentItemId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, instance.contentItemId);
                }
                if (instance.category == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, instance.category);
                }
                if (instance.collectionId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, instance.collectionId);
                }
                statement.bindLong(4, instance.displayOnlyForCollection ? 1 : 0);
                statement.bindLong(5, (long) instance.likes);
                statement.bindLong(6, instance.userLiked ? 1 : 0);
                statement.bindString(7, ContentMetadataDaoImpl.this.__converters.toJsonStringList(instance.relatedCollections));
                statement.bindString(8, ContentMetadataDaoImpl.this.__converters.toJsonStringList(instance.targetCollections));
                if (instance.contentItemId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, instance.contentItemId);
                }
            }
        };
    }

    /**
     * Inserts the whole list in one transaction and returns one row id per item, in list order. An
     * item skipped by OR IGNORE yields -1, and an exception on any item rolls back all of them.
     */
    @Override
    public Object insertAll(final List<? extends ContentMetadataEntity> items, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                __db.beginTransaction();
                try {
                    List<Long> _result = __insertionAdapterOfContentMetadataEntity.insertAndReturnIdsList(items);
                    // Marked successful only after every insert has returned. endTransaction in
                    // finally then commits, or rolls back if this line was never reached.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes every content_metadata row through the shared DeleteAllStatement, inside a
     * transaction.
     */
    @Override
    public Object deleteDiscoverItems(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released only after endTransaction, so the
                // shared statement is not handed to another caller while this one still uses it.
                SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Binds collectionId as the single parameter of the shared DeleteByCollectionStatement; a null
     * id is bound as NULL.
     */
    @Override
    public Object deleteCollectionItems(final String collectionId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCollection.acquire();
                if (collectionId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, collectionId);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteByCollection.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Sets both the liked flag and the like count of one item. The callable takes userLiked, then
     * likes, then the id, which is a different order from this method's parameters. For example,
     * updateLikeCount("a", true, 5) writes userLiked 1 and likes 5 to row a.
     */
    @Override
    public Object updateLikeCount(final String contentItemId, final boolean userLiked, final int likes, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new UpdateLikesCallable(this, userLiked, likes, contentItemId), continuation);
    }

    /**
     * Binds the id into a pooled one-parameter query and reads it with FindByIdCallable outside a
     * transaction. The result is null when no row matches, and that includes a null contentId,
     * since = NULL matches nothing. The cancellation signal lets the query stop if the coroutine
     * is cancelled.
     */
    @Override
    public Object getContentById(final String contentId, Continuation<? super ContentMetadataEntity> continuation) {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM content_metadata WHERE contentItemId = ?", 1);
        if (contentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, contentId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FindByIdCallable(this, _statement), continuation);
    }

    /**
     * Single-item form of insertAll. It returns the new row id, or -1 when OR IGNORE skipped the
     * row.
     */
    @Override
    public final Object insert(final ContentMetadataEntity item, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    final Long _result = __insertionAdapterOfContentMetadataEntity.insertAndReturnId(item);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Rewrites the row whose contentItemId matches the item's. The affected-row count from handle
     * is dropped, so a missing row is not reported to the caller.
     */
    @Override
    public final Object update(final ContentMetadataEntity item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfContentMetadataEntity.handle(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Updates every item in one transaction; a constraint failure on any item aborts and rolls
     * back the whole batch.
     */
    @Override
    public final Object updateAll(final List<? extends ContentMetadataEntity> items, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfContentMetadataEntity.handleMultiple(items);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns all rows whose collectionId equals the given collection's id, in the order the
     * database yields them, or an empty list when none match.
     */
    @Override
    public final Object fetch(final WatchedCollectionEntity collection, final Continuation<? super List<? extends ContentMetadataEntity>> $completion) {
        final String _sql = "SELECT * FROM `content_metadata` WHERE `collectionId` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, collection.collectionId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContentMetadataEntity>>() {
            @Override
            public List<ContentMetadataEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws if a column is absent from the result; SELECT *
                    // keeps them all present while the table has these columns.
                    final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentItemId");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
                    final int _cursorIndexOfDisplayOnlyForCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOnlyForCollection");
                    final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
                    final int _cursorIndexOfUserLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "userLiked");
                    final int _cursorIndexOfRelatedCollections = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedCollections");
                    final int _cursorIndexOfTargetCollections = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCollections");
                    // Sized from the row count so the list does not have to grow while it is
                    // filled.
                    final List<ContentMetadataEntity> _result = new ArrayList<ContentMetadataEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpContentItemId;
                        if (_cursor.isNull(_cursorIndexOfContentItemId)) {
                          _tmpContentItemId = null;
                        } else {
                          _tmpContentItemId = _cursor.getString(_cursorIndexOfContentItemId);
                        }
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                          _tmpCategory = null;
                        } else {
                          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmpCollectionId;
                        if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                          _tmpCollectionId = null;
                        } else {
                          _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                        }
                        // Any nonzero integer reads as true, which matches the 1 or 0 written by
                        // the adapters.
                        final boolean _tmpDisplayOnlyForCollection = _cursor.getInt(_cursorIndexOfDisplayOnlyForCollection) != 0;
                        final int _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
                        final boolean _tmpUserLiked = _cursor.getInt(_cursorIndexOfUserLiked) != 0;
                        // A NULL list column becomes a null list rather than an empty one, and
                        // parseStringList is called only on stored text.
                        final List<String> _tmpRelatedCollections = _cursor.isNull(_cursorIndexOfRelatedCollections) ? null : __converters.parseStringList(_cursor.getString(_cursorIndexOfRelatedCollections));
                        final List<String> _tmpTargetCollections = _cursor.isNull(_cursorIndexOfTargetCollections) ? null : __converters.parseStringList(_cursor.getString(_cursorIndexOfTargetCollections));
                        _result.add(new ContentMetadataEntity(_tmpContentItemId, _tmpCategory, _tmpCollectionId, _tmpDisplayOnlyForCollection, _tmpLikes, _tmpUserLiked, _tmpRelatedCollections, _tmpTargetCollections));
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled query in finally frees both even
                    // if mapping throws; the query must not be reused afterwards.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
