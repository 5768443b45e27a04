package app.collections;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.collection.data.WatchedCollectionEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Both parameters come from the same collectionId. The update finds the row by its id and writes
 * that same id back. OR ABORT undoes just this statement if a constraint is broken.
 */
public final class WatchedCollectionUpdateAbortAdapter extends EntityDeletionOrUpdateAdapter {
  public WatchedCollectionUpdateAbortAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `watched_collections` SET `collectionId` = ? WHERE `collectionId` = ?";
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
