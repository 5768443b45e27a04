package app.collections;

import database.EntityStatementAdapter;
import database.SupportDatabase;
import app.collection.data.CollectionListingsEntity;
import sqlite.BoundStatement;

/**
 * Deletes the listings row for the entity's collectionId. A null id binds NULL, which "= ?" never
 * matches.
 */
public final class ListingDeleteAdapter extends EntityStatementAdapter {
  public ListingDeleteAdapter(final SupportDatabase database) {
    super(database, 0);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `listings` WHERE `collectionId` = ?";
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
  }
}
