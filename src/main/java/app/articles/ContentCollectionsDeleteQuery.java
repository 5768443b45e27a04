package app.articles;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

/**
 * Shared statement behind ContentDao.deleteCollectionContents; with no WHERE clause, every row goes.
 */
public final class ContentCollectionsDeleteQuery extends SharedSQLiteStatement {
    public ContentCollectionsDeleteQuery(final RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM collection_content";
    }
}
