/*
 * Reusable DELETE statement that clears the listings rows for one collectionId, which is bound by
 * the caller into its single placeholder.
 */
package app.collections;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ListingDeleteByCollectionStatement extends SharedSQLiteStatement {
  public ListingDeleteByCollectionStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM listings WHERE collectionId = ?";
    return _query;
  }
}
