/*
 * Shared statement that sets userLiked and likes on the row with a given contentItemId; the
 * newlines and indentation in the SQL text do not change its meaning.
 */
package app.articles;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateUserLikedStatement extends SharedSQLiteStatement {
    public UpdateUserLikedStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "\n            UPDATE content_metadata \n            SET userLiked = ?, likes = ? \n            WHERE contentItemId = ?\n        ";
    }
}
