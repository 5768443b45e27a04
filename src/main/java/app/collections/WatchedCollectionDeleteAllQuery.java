/*
 * Statement that empties the watched_collections table, shared and reused by the dao's deleteAll.
 */
package app.collections;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WatchedCollectionDeleteAllQuery extends SharedSQLiteStatement {
  public WatchedCollectionDeleteAllQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM watched_collections";
  }
}
