/*
 * Holds the shared statement that deletes every content_items row; Room compiles it once and lends
 * it out through acquire and release.
 */
package app.articles;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ContentItemDeleteQuery extends SharedSQLiteStatement {
    public ContentItemDeleteQuery(final RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM content_items";
    }
}
