/*
 * Runs the bound content_views query on the DAO's database and turns each row into an entity,
 * converting the stored lastViewedDate through the DAO's dateConverter.
 */
package app.articles;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.content.entity.ContentViewEntity;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of a content_views query to a ContentViewEntity, in cursor order. The statement
 * stays bound between calls, so the flow can run it again after each change, and is released when
 * this callable is collected.
 */
public final class ContentViewQueryCallable implements Callable<List<ContentViewEntity>> {
    public final ContentViewDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ContentViewQueryCallable(ContentViewDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<ContentViewEntity> call() throws Exception {
        // false leaves the cursor uncopied and null passes no cancellation signal, so a started
        // read runs to its end.
        final Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            // Indexes are looked up once by name before the loop; a missing column throws before
            // any row is read.
            final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
            final int _cursorIndexOfLastViewedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedDate");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final List<ContentViewEntity> _result = new ArrayList<ContentViewEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpCollectionId = _cursor.isNull(_cursorIndexOfCollectionId) ? null : _cursor.getString(_cursorIndexOfCollectionId);
                // A NULL column stays null on its way to the converter instead of reading as 0
                // from getLong.
                final Long _tmpLastViewedDateRaw = _cursor.isNull(_cursorIndexOfLastViewedDate) ? null : _cursor.getLong(_cursorIndexOfLastViewedDate);
                final OffsetDateTime _tmpLastViewedDate = dao.dateConverter.toOffsetDateTime(_tmpLastViewedDateRaw);
                final String _tmpContentId = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
                _result.add(new ContentViewEntity(_tmpCollectionId, _tmpLastViewedDate, _tmpContentId));
            }
            return _result;
        } finally {
            // Only the cursor is closed here; the statement stays bound so the next call can reuse
            // it.
            _cursor.close();
        }
    }

    @Override
    protected void finalize() {
        statement.release();
    }
}
