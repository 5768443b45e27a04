/*
 * The paging base class runs the query page by page with a limit and an offset and hands each
 * page's cursor to convertRows. readDiscover maps one row and is shared with DiscoverItemQuery,
 * which reads a single row.
 */
package app.articles;

import android.database.Cursor;

import app.content.entity.DiscoverEntity;
import app.sync.DateConverter;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.time.ZonedDateTime;
import java.util.ArrayList;

/**
 * Pages the rows of ContentDao.getDiscoverItems and getCollectionByKey as DiscoverEntity values.
 */
public final class DiscoverItemsQuery extends LimitOffsetPagingSource<DiscoverEntity> {

    /**
     * tables names the tables whose changes invalidate this source, so a write to any of them
     * makes the pager load again.
     */
    public DiscoverItemsQuery(RoomSQLiteQuery initQuery, RoomDatabase db, String... tables) {
        super(initQuery, db, tables);
    }

    @Override
    public final ArrayList<DiscoverEntity> convertRows(Cursor cursor) {
        final ArrayList<DiscoverEntity> _result = new ArrayList<DiscoverEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
            // readDiscover looks the column indexes up again for every row.
            _result.add(readDiscover(cursor));
        }
        return _result;
    }

    /**
     * Reads the current row; startDate and endDate are required, as in SectionListQuery.
     */
    public static DiscoverEntity readDiscover(Cursor cursor) {
        // Reads the row the cursor is on, so the caller must have moved it there first.
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
        final int _cursorIndexOfHasMoreContent = CursorUtil.getColumnIndexOrThrow(cursor, "hasMoreContent");
        final ZonedDateTime _tmpStartDate = DateConverter.toZonedDateTime(cursor.isNull(_cursorIndexOfStartDate) ? null : cursor.getLong(_cursorIndexOfStartDate));
        // If the converted start date is null this throws IllegalStateException, which fails the
        // whole page rather than skipping the row.
        if (_tmpStartDate == null) {
            throw new IllegalStateException("Expected non-null java.time.ZonedDateTime, but it was null.");
        }
        final ZonedDateTime _tmpEndDate = DateConverter.toZonedDateTime(cursor.isNull(_cursorIndexOfEndDate) ? null : cursor.getLong(_cursorIndexOfEndDate));
        if (_tmpEndDate == null) {
            throw new IllegalStateException("Expected non-null java.time.ZonedDateTime, but it was null.");
        }
        // hasMoreContent is stored as an integer: 0 gives false, and any other value, such as 1,
        // gives true.
        return new DiscoverEntity(_tmpStartDate, _tmpEndDate, cursor.getInt(_cursorIndexOfHasMoreContent) != 0);
    }
}
