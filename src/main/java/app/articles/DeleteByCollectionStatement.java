package app.articles;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes every article in one collection. Rows with a NULL collectionId never match `= ?`.
 */
public final class DeleteByCollectionStatement extends SharedSQLiteStatement {
    public DeleteByCollectionStatement(RoomDatabase database) {
        super(database);
    }

    @Override // SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM partner_articles WHERE collectionId = ?";
    }
}
