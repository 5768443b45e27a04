package app.collections;

import androidx.room.RoomDatabase;
import app.collection.data.CollectionListingsEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Updates the listings row matched by collectionId. OR ABORT makes a constraint conflict fail this
 * statement.
 */
public final class ListingUpdateOrAbortAdapter extends EntityDeletionOrUpdateAdapter {
  public ListingUpdateOrAbortAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `listings` SET `collectionId` = ?,`totalListings` = ? WHERE `collectionId` = ?";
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
    statement.bindLong(2, entity.getTotalListings());
    // The id is bound again as the WHERE key. Because it is also the new value, the row's key
    // never changes.
    if (entity.getCollectionId() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getCollectionId());
    }
  }
}
