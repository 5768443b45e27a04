package app.collections;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.collection.data.WatchedCollectionEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * The SET and WHERE values are the same id, so the row key never changes. A null id matches no
 * row, and the update then affects nothing.
 */
public final class WatchedCollectionUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public WatchedCollectionUpdateAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "UPDATE `watched_collections` SET `collectionId` = ? WHERE `collectionId` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object item) {
    final WatchedCollectionEntity entity = (WatchedCollectionEntity) item;
    if (entity.getCollectionId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getCollectionId());
    }
    if (entity.getCollectionId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getCollectionId());
    }
  }
}
