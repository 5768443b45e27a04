/*
 * Keeps the watched collection ids in the watched_collections table and exposes them to the app.
 * Writes go through the adapter classes held in fields. Inserts use INSERT OR IGNORE, so an id
 * already stored is skipped. Updates use UPDATE OR ABORT, removal deletes by collectionId, and
 * deleteAll clears the table through a shared statement. Every write except the synchronous
 * deleteAll runs in a Room transaction. saveItems hands a whole block to TransactionBody through
 * withTransaction. observeItems returns a Flow that reruns CollectionIdsQuery after each change to
 * the table.
 */
package app.collections;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.collection.data.WatchedCollectionEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WatchedCollectionDaoImpl implements ItemDao {
  // Database used by every method here and read directly by WatchedCollectionInsertCallable.
  public final RoomDatabase __db;
  /** The same database, under the name CollectionIdsQuery reads. */
  public final RoomDatabase database;
  // UPDATE OR ABORT adapter used by update and updateAll.
  public final WatchedCollectionUpdateAbortAdapter __updateAdapterOfWatchedCollectionEntity;

  // INSERT OR IGNORE adapter shared by insert, insertAll and insertAndReturnIds; an id already
  // stored yields -1 rather than an error.
  public final WatchedCollectionInsertIgnoreAdapter __insertAdapterOfWatchedCollectionEntity;

  // Deletes by collectionId; used by remove.
  public final WatchedCollectionDeleteAdapter __deleteAdapterOfWatchedCollectionEntity;

  // Shared compiled DELETE used by deleteAll; it must be released after each acquire.
  public final WatchedCollectionDeleteAllQuery __preparedStmtOfDeleteAll;

  public WatchedCollectionDaoImpl(final RoomDatabase dbGson) {
    this.__db = dbGson;
    this.database = dbGson;
    // WatchedCollectionInsertCallable reads __db and this insert adapter from the dao, so both
    // must be set before insert is called.
    this.__insertAdapterOfWatchedCollectionEntity = new WatchedCollectionInsertIgnoreAdapter(dbGson);
    this.__deleteAdapterOfWatchedCollectionEntity = new WatchedCollectionDeleteAdapter(dbGson);
    this.__updateAdapterOfWatchedCollectionEntity = new WatchedCollectionUpdateAbortAdapter(dbGson);
    this.__preparedStmtOfDeleteAll = new WatchedCollectionDeleteAllQuery(dbGson);
    new WatchedCollectionInsertAdapter(dbGson);
    new WatchedCollectionUpdateAdapter(dbGson);
  }

  public final void deleteAll() {
    // Blocking method: it throws if the caller is inside a suspending Room transaction, where
    // running this blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement; the finally block ends the transaction and then
    // releases the statement, even when executeUpdateDelete throws.
    final SupportSQLiteStatement __stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      __stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(__stmt);
    }
  }

  @Override
  public final Object insert(final WatchedCollectionEntity item, final Continuation<? super Long> $completion) {
    final WatchedCollectionEntity entity = (WatchedCollectionEntity) item;
    // The insert runs inside WatchedCollectionInsertCallable, which opens its own transaction and
    // returns the new row id, or -1 for an id already stored.
    final WatchedCollectionInsertCallable callable = new WatchedCollectionInsertCallable(this, entity);
    return CoroutinesRoom.execute(__db, true, callable, $completion);
  }

  @Override
  public final Object insertAndReturnIds(final List<? extends WatchedCollectionEntity> itemList,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<List<Long>>) () -> {
      __db.beginTransaction();
      try {
        // One id per item in input order, with -1 for each skipped duplicate; all items are
        // inserted in one transaction.
        final List<Long> _result = __insertAdapterOfWatchedCollectionEntity.insertAndReturnIdsList(itemList);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public final Object remove(final WatchedCollectionEntity item,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
      __db.beginTransaction();
      try {
        // Deletes the row whose collectionId matches the item's; when no row matches, the table is
        // left unchanged and no error is raised.
        __deleteAdapterOfWatchedCollectionEntity.handle(item);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public final Object saveItems(final ArrayList itemList,
      final Continuation $completion) {
    // withTransaction runs the TransactionBody block as one suspending transaction, so the
    // database work it does commits or fails as a whole.
    final TransactionBody block = new TransactionBody(this, itemList);
    return RoomDatabaseKt.withTransaction(__db, block, $completion);
  }

  @Override
  public final Flow observeItems() {
    final TreeMap<Integer, RoomSQLiteQuery> _queryPool = RoomSQLiteQuery.queryPool;
    final String _sql = "SELECT * FROM watched_collections";
    // The SQL has no placeholders, so the query is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing watched_collections makes Room rerun the query and emit a new value after each
    // change to that table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"watched_collections"},
        new CollectionIdsQuery(this, _statement));
  }

  @Override
  public final Object insertAll(final List<? extends WatchedCollectionEntity> items, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertAdapterOfWatchedCollectionEntity.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Object update(final WatchedCollectionEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Matches on the entity's own collectionId and writes the same value back, so the stored
          // id itself never changes through this call.
          __updateAdapterOfWatchedCollectionEntity.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Object updateAll(final List<? extends WatchedCollectionEntity> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfWatchedCollectionEntity.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Object fetch(final WatchedCollectionEntity collection, final Continuation<? super List<? extends WatchedCollectionEntity>> $completion) {
    final String _sql = "SELECT * FROM `watched_collections` WHERE `collectionId` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // bindString is given the entity's collectionId; the pooled query is released in the finally
    // block once the cursor is closed.
    _statement.bindString(1, collection.collectionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WatchedCollectionEntity>>() {
      @Override
      public List<WatchedCollectionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
          final List<WatchedCollectionEntity> _result = new ArrayList<WatchedCollectionEntity>(_cursor.getCount());
          // Each row becomes one WatchedCollectionEntity holding only its collectionId, and a NULL
          // column becomes a null id.
          while (_cursor.moveToNext()) {
            final String _tmpCollectionId;
            if (_cursor.isNull(_cursorIndexOfCollectionId)) {
              _tmpCollectionId = null;
            } else {
              _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
            }
            _result.add(new WatchedCollectionEntity(_tmpCollectionId));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
