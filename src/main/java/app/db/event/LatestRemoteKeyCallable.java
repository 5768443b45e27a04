/*
 * Reads at most one row from the pooled query it is given and maps it to an EventRemoteKeyEntity,
 * or returns null when the query yields no row. RemoteKeyDaoImpl.getLatestEntry runs it through
 * CoroutinesRoom.
 */
package app.db.event;

import android.database.Cursor;

import app.event2.EventRemoteKeyEntity;
import app.sync.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.time.OffsetDateTime;
import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public final class LatestRemoteKeyCallable implements Callable<EventRemoteKeyEntity> {
    public final RemoteKeyDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public LatestRemoteKeyCallable(RemoteKeyDaoImpl remoteKeyDaoImpl, RoomSQLiteQuery queryStatement) {
        this.dao = remoteKeyDaoImpl;
        this.statement = queryStatement;
    }

    @Override
    public EventRemoteKeyEntity call() throws Exception {
        RoomDatabase roomDatabase;
        roomDatabase = this.dao.__db;
        Cursor query = DBUtil.query(roomDatabase, this.statement, false, null);
        try {
            Cursor cursor = query;
            // Columns are looked up by name, so the mapping does not depend on the order SELECT *
            // returns them in. A missing column throws.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "created");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "nextOccurredBeforeDate");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "hasMoreContent");
            EventRemoteKeyEntity eventRemoteKeyEntity = null;
            if (cursor.moveToFirst()) {
                Long l = null;
                if (!cursor.isNull(columnIndexOrThrow)) {
                    l = Long.valueOf(cursor.getLong(columnIndexOrThrow));
                }
                OffsetDateTime fromTimestamp = DateConverter.fromTimestamp(l);
                // created is required. A NULL column, or a timestamp that DateConverter maps to
                // null, fails the read with an exception instead of building an entity.
                if (fromTimestamp == null) {
                    throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
                }
                // hasMoreContent is stored as an integer, so any non-zero value reads as true.
                eventRemoteKeyEntity = new EventRemoteKeyEntity(fromTimestamp, cursor.getLong(columnIndexOrThrow2), cursor.getInt(columnIndexOrThrow3) != 0);
            }
            return eventRemoteKeyEntity;
        } finally {
            // Closing the cursor and releasing the query returns the query to Room's pool, so it
            // must not be used after this.
            query.close();
            this.statement.release();
        }
    }
}
