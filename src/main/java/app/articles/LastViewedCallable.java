/*
 * Maps the first row of a prepared query into a ContentViewEntity, for ContentViewDaoImpl. It
 * reads collectionId, lastViewedDate and contentId by column name from a cursor obtained through
 * logging.LogTags.query with the DAO's database, and returns null when there is no row. The date
 * column is read as a long and converted with DateConverter.toOffsetDateTime. The entity is built
 * only when that conversion gives a non-null value.
 */
package app.articles;

import android.database.Cursor;

import app.content.entity.ContentViewEntity;

import app.sync.DateConverter;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;

import java.time.OffsetDateTime;
import java.util.concurrent.Callable;

public final class LastViewedCallable implements Callable<ContentViewEntity> {
    public final RoomSQLiteQuery statement;
    public final ContentViewDaoImpl dao;

    public LastViewedCallable(ContentViewDaoImpl contentViewDaoImpl, RoomSQLiteQuery queryStatement) {
        this.dao = contentViewDaoImpl;
        this.statement = queryStatement;
    }

    @Override
    public ContentViewEntity call() throws Exception {
        String tmpCollectionId;
        Long longDateInMillis;
        String tmpContentId;
        Cursor query = logging.LogTags.query(this.dao.__db, this.statement, false);
        try {
            int collectionIdIndex = CursorUtil.getColumnIndexOrThrow(query, "collectionId");
            int lastViewedDateIndex = CursorUtil.getColumnIndexOrThrow(query, "lastViewedDate");
            int contentIdIndex = CursorUtil.getColumnIndexOrThrow(query, "contentId");
            ContentViewEntity returnValue = null;
            if (query.moveToFirst()) {
                if (query.isNull(collectionIdIndex)) {
                    tmpCollectionId = null;
                } else {
                    tmpCollectionId = query.getString(collectionIdIndex);
                }
                if (query.isNull(lastViewedDateIndex)) {
                    longDateInMillis = null;
                } else {
                    // Long.valueOf boxes the value so that a NULL column can reach the converter
                    // as null.
                    longDateInMillis = Long.valueOf(query.getLong(lastViewedDateIndex));
                }
                OffsetDateTime tmpLastViewedDate = DateConverter.toOffsetDateTime(longDateInMillis);
                // A NULL date column, or one the converter turns into null, throws
                // IllegalStateException instead of building an entity without a date; finally
                // still closes the cursor.
                if (tmpLastViewedDate != null) {
                    if (query.isNull(contentIdIndex)) {
                        tmpContentId = null;
                    } else {
                        tmpContentId = query.getString(contentIdIndex);
                    }
                    returnValue = new ContentViewEntity(tmpCollectionId, tmpLastViewedDate, tmpContentId);
                } else {
                    throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.".toString());
                }
            }
            return returnValue;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
