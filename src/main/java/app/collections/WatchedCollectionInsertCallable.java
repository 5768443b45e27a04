/*
 * Inserts a single watched collection inside its own transaction, using the dao's INSERT OR IGNORE
 * adapter and database. It returns the new row id, or -1 when the id was already stored and the
 * insert was skipped.
 */
package app.collections;

import androidx.room.RoomDatabase;
import app.collection.data.WatchedCollectionEntity;
import java.util.concurrent.Callable;

public final class WatchedCollectionInsertCallable implements Callable {
  public final WatchedCollectionEntity collection;

  public final WatchedCollectionDaoImpl dao;

  public WatchedCollectionInsertCallable(WatchedCollectionDaoImpl __db,
      WatchedCollectionEntity collection) {
    this.dao = __db;
    this.collection = collection;
  }

  @Override
  public final Object call() throws Exception {
    RoomDatabase __db = this.dao.__db;
    __db.beginTransaction();
    try {
      long _r = this.dao.__insertAdapterOfWatchedCollectionEntity.insertAndReturnId(this.collection);
      // The success mark comes only after the insert returns; if the insert throws, endTransaction
      // runs without it and nothing is committed.
      __db.setTransactionSuccessful();
      return _r;
    } finally {
      __db.endTransaction();
    }
  }
}
