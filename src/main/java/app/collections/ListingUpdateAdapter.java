package app.collections;

import androidx.room.RoomDatabase;
import app.collection.data.CollectionListingsEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class ListingUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public ListingUpdateAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // The id fills both the SET value and the WHERE key, so only totalListings actually changes.
    // The row is matched by its current collectionId.
    return "UPDATE `listings` SET `collectionId` = ?,`totalListings` = ? WHERE `collectionId` = ?";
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
    // The third parameter is the WHERE key. It must use the same value as parameter 1.
    if (entity.getCollectionId() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getCollectionId());
    }
  }
}
