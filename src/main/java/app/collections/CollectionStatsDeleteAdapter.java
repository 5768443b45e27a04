package app.collections;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.collection.data.CollectionStatsEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * A row is matched only when both id and collectionId are equal. A null collectionId binds NULL,
 * which never matches, so nothing is deleted.
 */
public final class CollectionStatsDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public CollectionStatsDeleteAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `collection_stats` WHERE `id` = ? AND `collectionId` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object item) {
    final CollectionStatsEntity entity = (CollectionStatsEntity) item;
    statement.bindLong(1, entity.getId());
    if (entity.getCollectionId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getCollectionId());
    }
  }
}
