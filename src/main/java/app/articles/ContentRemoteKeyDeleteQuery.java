/*
 * Holds the shared statement that empties content_remote_keys; one compiled copy is reused through
 * acquire and release.
 */
package app.articles;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ContentRemoteKeyDeleteQuery extends SharedSQLiteStatement {
    public ContentRemoteKeyDeleteQuery(final RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM content_remote_keys";
    }
}
