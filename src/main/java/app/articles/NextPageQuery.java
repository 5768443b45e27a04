/*
 * Reads the first row of a bound query into a ContentRemoteKeyEntity of two timestamps and a flag,
 * or returns null when the query yields no rows. It runs without a transaction and releases the
 * query in its finally block, so each instance serves a single call.
 */
package app.articles;

import android.database.Cursor;

import app.content.entity.ContentRemoteKeyEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.time.ZonedDateTime;
import java.util.concurrent.Callable;

public final class NextPageQuery implements Callable<ContentRemoteKeyEntity> {
    public final RoomSQLiteQuery query;
    public final DiscoverDaoImpl dao;

    public NextPageQuery(DiscoverDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final ContentRemoteKeyEntity call() throws Exception {
        final RoomSQLiteQuery _stmt = query;
        // false tells DBUtil not to copy the cursor's rows; null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(dao.database, _stmt, false, null);
        try {
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfNextStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextStartDate");
            final int _cursorIndexOfHasMoreContent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMoreContent");
            final ContentRemoteKeyEntity _result;
            // Only the first row is read; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                final ZonedDateTime _tmpCreated;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreated)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreated);
                }
                _tmpCreated = dao._converters.toZonedDateTime(_tmp);
                // Both timestamps are required: a null column or a null conversion throws
                // IllegalStateException, and the finally block still closes the cursor and
                // releases the query.
                if (_tmpCreated == null) {
                    throw new IllegalStateException("Expected non-null java.time.ZonedDateTime, but it was null.");
                }
                final ZonedDateTime _tmpNextStartDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfNextStartDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfNextStartDate);
                }
                _tmpNextStartDate = dao._converters.toZonedDateTime(_tmp_1);
                if (_tmpNextStartDate == null) {
                    throw new IllegalStateException("Expected non-null java.time.ZonedDateTime, but it was null.");
                }
                final boolean _tmpHasMoreContent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasMoreContent);
                // The flag is stored as an integer: 0 gives false, and any other value, such as 1,
                // gives true.
                _tmpHasMoreContent = _tmp_2 != 0;
                _result = new ContentRemoteKeyEntity(_tmpCreated, _tmpNextStartDate, _tmpHasMoreContent);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // release the query
            query.release();
        }
    }
}
