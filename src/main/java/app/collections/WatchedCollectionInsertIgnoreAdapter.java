/*
 * Inserts one watched_collections row per entity with INSERT OR IGNORE, so a row that would break
 * a constraint, such as an id already stored, is skipped instead of raising an error. A null
 * collectionId is bound as NULL.
 */
package app.collections;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.collection.data.WatchedCollectionEntity;
import androidx.room.EntityInsertionAdapter;

public final class WatchedCollectionInsertIgnoreAdapter extends EntityInsertionAdapter {
  public WatchedCollectionInsertIgnoreAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR IGNORE INTO `watched_collections` (`collectionId`) VALUES (?)";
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
