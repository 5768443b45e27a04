package app.collections;

import androidx.room.RoomDatabase;
import app.collection.data.CollectionListingsEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Deletes the listings row for the entity's collectionId. A null id binds NULL, which "= ?" never
 * matches.
 */
public final class ListingDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public ListingDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `listings` WHERE `collectionId` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement,
      final Object o) {
    final CollectionListingsEntity entity = (CollectionListingsEntity) o;
    if (entity.getCollectionId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getCollectionId());
    }
  }
}
