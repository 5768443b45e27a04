package app.collections;

import database.EntityStatementAdapter;
import database.SupportDatabase;
import app.collection.data.CollectionListingsEntity;
import sqlite.BoundStatement;

/**
 * A plain insert, so a constraint conflict raises an error. The DAO's upsert helper pairs it with
 * ListingUpdateAdapter.
 */
public final class ListingInsertAdapter extends EntityStatementAdapter {
  public ListingInsertAdapter(final SupportDatabase database) {
    super(database, 1);
  }

  @Override
  public final String createQuery() {
    return "INSERT INTO `listings` (`collectionId`,`totalListings`) VALUES (?,?)";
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
    statement.bindLong(2, entity.totalListings);
  }
}
