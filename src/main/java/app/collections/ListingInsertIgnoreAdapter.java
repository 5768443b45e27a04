package app.collections;

import androidx.room.RoomDatabase;
import app.collection.data.CollectionListingsEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

/**
 * Inserts a listings row. OR IGNORE skips a row that would break a constraint and leaves the
 * existing row as it is.
 */
public final class ListingInsertIgnoreAdapter extends EntityInsertionAdapter {
  public ListingInsertIgnoreAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR IGNORE INTO `listings` (`collectionId`,`totalListings`) VALUES (?,?)";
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
    // The total is bound as a long.
    statement.bindLong(2, entity.getTotalListings());
  }
}
