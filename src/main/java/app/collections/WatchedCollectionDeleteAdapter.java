/*
 * Deletes the watched_collections row whose collectionId equals the entity's, once for each entity
 * passed to the adapter. A null id binds NULL, which matches no row in SQL, so nothing is deleted.
 */
package app.collections;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.collection.data.WatchedCollectionEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class WatchedCollectionDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public WatchedCollectionDeleteAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `watched_collections` WHERE `collectionId` = ?";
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
