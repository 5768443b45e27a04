package app.collections;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.collection.data.WatchedCollectionEntity;
import roomsupport.EntityAdapter;

/**
 * Matches rows on collectionId only. A null id binds NULL, and = NULL never matches, so such an
 * entity deletes nothing.
 */
public final class WatchedCollectionDeleteAdapter extends EntityAdapter {
  public WatchedCollectionDeleteAdapter(RoomDatabase __db) {
    super(__db, 0);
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
