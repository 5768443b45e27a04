package app.collections;

import androidx.room.RoomDatabase;
import app.collection.data.CollectionListingsEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

/**
 * A plain insert, so a constraint conflict raises an error. The DAO's upsert helper pairs it with
 * ListingUpdateAdapter.
 */
public final class ListingInsertAdapter extends EntityInsertionAdapter {
  public ListingInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT INTO `listings` (`collectionId`,`totalListings`) VALUES (?,?)";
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
  }
}
