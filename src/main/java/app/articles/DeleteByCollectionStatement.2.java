package app.articles;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Takes one parameter, the collection ID, and removes every row of that collection. It removes
 * zero rows if none match.
 */
public final class DeleteByCollectionStatement extends SharedSQLiteStatement {
    public DeleteByCollectionStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM content_metadata WHERE collectionId = ?";
    }
}
