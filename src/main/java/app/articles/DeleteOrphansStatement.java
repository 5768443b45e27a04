package app.articles;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Uses IS NULL because `collectionId = NULL` would never match any row.
 */
public final class DeleteOrphansStatement extends SharedSQLiteStatement {
    public DeleteOrphansStatement(RoomDatabase database) {
        super(database);
    }

    @Override // SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM partner_articles WHERE collectionId IS NULL";
    }
}
