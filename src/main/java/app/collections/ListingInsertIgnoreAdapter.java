package app.collections;

import database.EntityStatementAdapter;
import database.SupportDatabase;
import app.collection.data.CollectionListingsEntity;
import sqlite.BoundStatement;

/**
 * Inserts a listings row. OR IGNORE skips a row that would break a constraint and leaves the
 * existing row as it is.
 */
public final class ListingInsertIgnoreAdapter extends EntityStatementAdapter {
  public ListingInsertIgnoreAdapter(final SupportDatabase database) {
    super(database, 1);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR IGNORE INTO `listings` (`collectionId`,`totalListings`) VALUES (?,?)";
  }

  @Override
  public final void bind(final BoundStatement statement,
      final Object o) {
    final CollectionListingsEntity entity = (CollectionListingsEntity) o;
    if (entity.collectionId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.collectionId);
    }
    // The total is bound as a long.
    statement.bindLong(2, entity.totalListings);
  }
}
