/*
 * Inserts one watched_collections row per entity with a plain INSERT, so an id that violates a
 * table constraint makes the statement throw rather than being skipped. A null collectionId is
 * bound as NULL.
 */
package app.collections;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.collection.data.WatchedCollectionEntity;
import androidx.room.EntityInsertionAdapter;

public final class WatchedCollectionInsertAdapter extends EntityInsertionAdapter {
  public WatchedCollectionInsertAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "INSERT INTO `watched_collections` (`collectionId`) VALUES (?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object item) {
    final String collectionId = ((WatchedCollectionEntity) item).collectionId;
    if (collectionId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, collectionId);
    }
  }
}
