package app.articles;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

/**
 * Shared statement that empties the discover table; with no WHERE clause, every row goes.
 */
public final class DiscoverDeleteQuery extends SharedSQLiteStatement {
    public DiscoverDeleteQuery(final RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM discover";
    }
}
