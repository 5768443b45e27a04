/*
 * Shared statement with no parameters that empties content_metadata; deleteDiscoverItems acquires
 * it, runs it inside a transaction and releases it.
 */
package app.articles;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM content_metadata";
    }
}
