package app.collections;

import database.SharedStatement;
import database.SupportDatabase;

/**
 * Deletes all listings rows for one collectionId. The statement is shared, so callers acquire it
 * and release it after use.
 */
public final class ListingDeleteByCollectionStatement extends SharedStatement {
  public ListingDeleteByCollectionStatement(final SupportDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM listings WHERE collectionId = ?";
    return _query;
  }
}
