/*
 * Stores and reads rows of the content_views table, each linking a collectionId to a contentId and
 * a last-viewed date, on top of Room. Writes go through statement adapters built in the
 * constructor; each adapter binds an entity's three fields to positional placeholders and turns
 * the date into a Long with DateConverter. Reads acquire a pooled RoomSQLiteQuery and map cursor
 * rows back into ContentViewEntity objects. Every suspending method hands a Callable to
 * CoroutinesRoom.execute, and each write wraps its work in a transaction that commits only if no
 * exception escapes. observeFeed instead returns a Flow that Room re-queries whenever
 * content_views changes.
 */
package app.articles;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;
import android.os.CancellationSignal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import app.collection.data.WatchedCollectionEntity;

import app.sync.DateConverter;
import app.content.entity.ContentViewEntity;
import java.util.TreeMap;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ContentViewDaoImpl implements ContentFeedDao {
    /**
     * Turns OffsetDateTime values into the Long stored in lastViewedDate and back: the write
     * adapters use the static fromOffsetDateTime, and fetch calls toOffsetDateTime on this
     * instance.
     */
    public final DateConverter dateConverter = new DateConverter();
    public final RoomDatabase database;
    /** The same database, under the name LastViewedCallable reads. */
    public final RoomDatabase __db;
    /**
     * Used by update and updateAll. Its WHERE clause matches on collectionId alone, so every row
     * that shares the entity's collectionId is overwritten with that entity's values.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfContentViewEntity;
    /**
     * Used by insert, insertAll and InsertCallable. Because of INSERT OR IGNORE, a row that would
     * break a table constraint is skipped instead of raising, and Room reports -1 as its row id.
     */
    public final EntityInsertionAdapter insertAdapter;

    public ContentViewDaoImpl(RoomDatabase supportDatabase) {
        this.database = supportDatabase;
        this.__db = supportDatabase;
        this.insertAdapter = new EntityInsertionAdapter(supportDatabase) {
            @Override
            public String createQuery() {
                // Placeholder order is collectionId, lastViewedDate, contentId, and bind below
                // fills them index for index in that order.
                return "INSERT OR IGNORE INTO `content_views` (`collectionId`,`lastViewedDate`,`contentId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                // Any object other than a ContentViewEntity reaching this adapter fails here with
                // ClassCastException.
                ContentViewEntity entity = (ContentViewEntity) o;
                String str = entity.collectionId;
                // Null fields go through bindNull rather than bindString, and every column below
                // repeats this pattern.
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                ContentViewDaoImpl.this.dateConverter.getClass();
                // Whatever Long DateConverter returns is stored in column 2, and a null result is
                // written as SQL NULL.
                Long timestamp = DateConverter.fromOffsetDateTime(entity.lastViewedDate);
                if (timestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, timestamp);
                }
                String str2 = entity.contentId;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
            }
        };
        new ContentViewDeleteAdapter(supportDatabase);
        this.__updateAdapterOfContentViewEntity = new EntityDeletionOrUpdateAdapter(supportDatabase) {
            @Override
            public String createQuery() {
                // The fourth placeholder is the WHERE key. OR ABORT makes a constraint conflict
                // undo this statement's changes and raise an exception.
                return "UPDATE OR ABORT `content_views` SET `collectionId` = ?,`lastViewedDate` = ?,`contentId` = ? WHERE `collectionId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                ContentViewEntity entity = (ContentViewEntity) o;
                String str = entity.collectionId;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                ContentViewDaoImpl.this.dateConverter.getClass();
                Long timestamp = DateConverter.fromOffsetDateTime(entity.lastViewedDate);
                if (timestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, timestamp);
                }
                String str2 = entity.contentId;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
                // The key is filled from the same collectionId as column 1, so the key column
                // keeps its value. A null collectionId gives WHERE collectionId = NULL, which
                // matches no row in SQL, so nothing is updated.
                String str3 = entity.collectionId;
                if (str3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str3);
                }
            }
        };
        new EntityInsertionAdapter(supportDatabase) {
            @Override
            public String createQuery() {
                return "INSERT INTO `content_views` (`collectionId`,`lastViewedDate`,`contentId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                ContentViewEntity entity = (ContentViewEntity) o;
                String str = entity.collectionId;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                ContentViewDaoImpl.this.dateConverter.getClass();
                Long timestamp = DateConverter.fromOffsetDateTime(entity.lastViewedDate);
                if (timestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, timestamp);
                }
                String str2 = entity.contentId;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter(supportDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE `content_views` SET `collectionId` = ?,`lastViewedDate` = ?,`contentId` = ? WHERE `collectionId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                ContentViewEntity entity = (ContentViewEntity) o;
                String str = entity.collectionId;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                ContentViewDaoImpl.this.dateConverter.getClass();
                Long timestamp = DateConverter.fromOffsetDateTime(entity.lastViewedDate);
                if (timestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, timestamp);
                }
                String str2 = entity.contentId;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
                String str3 = entity.collectionId;
                if (str3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str3);
                }
            }
        };
    }

    @Override
    public Object insert(ContentViewEntity o, Continuation<? super Long> continuation) {
        ContentViewEntity contentViewEntity = (ContentViewEntity) o;
        return CoroutinesRoom.execute(this.database, true, new InsertCallable(this, contentViewEntity), continuation);
    }

    @Override
    public Flow observeFeed(String str) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // acquire takes a statement from Room's shared pool sized for one bind argument, which str
        // then fills.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM content_views WHERE collectionId = ?", 1);
        query.bindString(1, str);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"content_views"}, new ContentViewQueryCallable(this, query));
    }

    @Override
    public final Object insertAll(final List<? extends ContentViewEntity> items, final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                database.beginTransaction();
                // If any row throws, setTransactionSuccessful is never reached, so endTransaction
                // in finally rolls back the whole batch instead of committing part of it.
                try {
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
    public final Object update(final ContentViewEntity item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    __updateAdapterOfContentViewEntity.handle(item);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object updateAll(final List<? extends ContentViewEntity> items, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    __updateAdapterOfContentViewEntity.handleMultiple(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object fetch(final WatchedCollectionEntity collection, final Continuation<? super List<? extends ContentViewEntity>> $completion) {
        final String _sql = "SELECT * FROM `content_views` WHERE `collectionId` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // collection is dereferenced here before any database work starts, so it must not be null.
        _statement.bindString(1, collection.collectionId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ContentViewEntity>>() {
            @Override
            public List<ContentViewEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indices are looked up by name once, before the loop, so the column
                    // order of SELECT * does not matter. getColumnIndexOrThrow fails if a column
                    // is missing.
                    final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
                    final int _cursorIndexOfLastViewedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedDate");
                    final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
                    // The list is presized to the row count. With zero rows the loop never runs
                    // and an empty list is returned, never null.
                    final List<ContentViewEntity> _result = new ArrayList<ContentViewEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpCollectionId;
                        if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                          _tmpCollectionId = null;
                        } else {
                          _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                        }
                        final Long _tmpLastViewedDateRaw;
                        // isNull is checked first because getLong returns 0 for a NULL cell, and 0
                        // would then be decoded as a real date.
                        if (_cursor.isNull(_cursorIndexOfLastViewedDate)) {
                          _tmpLastViewedDateRaw = null;
                        } else {
                          _tmpLastViewedDateRaw = _cursor.getLong(_cursorIndexOfLastViewedDate);
                        }
                        final java.time.OffsetDateTime _tmpLastViewedDate = dateConverter.toOffsetDateTime(_tmpLastViewedDateRaw);
                        final String _tmpContentId;
                        if (_cursor.isNull(_cursorIndexOfContentId)) {
                          _tmpContentId = null;
                        } else {
                          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                        }
                        _result.add(new ContentViewEntity(_tmpCollectionId, _tmpLastViewedDate, _tmpContentId));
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
