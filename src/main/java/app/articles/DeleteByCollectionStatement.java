package app.articles;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes every article in one collection. Rows with a NULL collectionId never match `= ?`.
 */
public final class DeleteByCollectionStatement extends SharedSQLiteStatement {
    private final String query;

    public DeleteByCollectionStatement(RoomDatabase database) {
        this(database, "DELETE FROM partner_articles WHERE collectionId = ?");
    }

    private DeleteByCollectionStatement(RoomDatabase database, String query) {
        super(database);
        this.query = query;
    }

    /**
     * Takes one parameter, the collection ID, and removes every content_metadata row of that
     * collection. It removes zero rows if none match.
     */
    public static DeleteByCollectionStatement forContentMetadata(RoomDatabase database) {
        return new DeleteByCollectionStatement(database, "DELETE FROM content_metadata WHERE collectionId = ?");
    }

    @Override // SharedSQLiteStatement
    public final String createQuery() {
        return query;
    }
}
