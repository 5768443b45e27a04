package app.db.event;

import android.database.Cursor;

import app.event2.EventRemoteKeyEntity;
import converter.DateConverter;
import d1.m0_2;
import o6.s_2;
import o6.w_2;

import java.time.OffsetDateTime;
import java.util.concurrent.Callable;

/**
 * Loads the newest remote-key row for getLatestEntry. An empty result gives null, not an
 * exception.
 */
public final class LatestRemoteKeyCallable implements Callable<EventRemoteKeyEntity> {
    public final RemoteKeyDaoImpl dao;
    public final w_2 statement;

    public LatestRemoteKeyCallable(RemoteKeyDaoImpl remoteKeyDaoImpl, w_2 queryStatement) {
        this.dao = remoteKeyDaoImpl;
        this.statement = queryStatement;
    }

    @Override
    public EventRemoteKeyEntity call() throws Exception {
        s_2 roomDatabase;
        roomDatabase = this.dao.__db;
        Cursor query = ad.f_2.I(roomDatabase, this.statement, false);
        try {
            Cursor cursor = query;
            int columnIndexOrThrow = m0_2.q(cursor, "created");
            int columnIndexOrThrow2 = m0_2.q(cursor, "nextOccurredBeforeDate");
            int columnIndexOrThrow3 = m0_2.q(cursor, "hasMoreContent");
            EventRemoteKeyEntity eventRemoteKeyEntity = null;
            // Only the first row is read. An empty table leaves the result null.
            if (cursor.moveToFirst()) {
                Long l = null;
                // Checked first, so that a NULL created column reaches the converter as null
                // rather than as a number.
                if (!cursor.isNull(columnIndexOrThrow)) {
                    l = Long.valueOf(cursor.getLong(columnIndexOrThrow));
                }
                OffsetDateTime fromTimestamp = DateConverter.fromTimestamp(l);
                // A stored row must carry a created value. A NULL one fails the whole call instead
                // of producing a partial entity.
                if (fromTimestamp == null) {
                    throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
                }
                // hasMoreContent is stored as an integer, so any non-zero value reads as true.
                eventRemoteKeyEntity = new EventRemoteKeyEntity(fromTimestamp, cursor.getLong(columnIndexOrThrow2), cursor.getInt(columnIndexOrThrow3) != 0);
            }
            return eventRemoteKeyEntity;
        } finally {
            query.close();
            this.statement.h();
        }
    }
}
