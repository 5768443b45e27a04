/*
 * Reads and writes CollectionStatsEntity rows in the collection_stats table through Room. The
 * constructor builds three write paths that share one column order and one binding scheme. The
 * first is an insert that ignores conflicts. The second is an update matched on id plus
 * collectionId. The third is an upsert pair that tries a plain insert and falls back to an update.
 * Each write method runs its adapter inside a transaction on Room's coroutine executor. fetch
 * reads all stats rows for one watched collection and turns the stored updatedAt long back into a
 * ZonedDateTime through the shared DateConverter.
 */
package app.collections;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;
import android.os.CancellationSignal;
import java.util.ArrayList;
import app.collection.data.WatchedCollectionEntity;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.collection.data.CollectionStatsEntity;
import app.sync.DateConverter;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectionStatsDaoImpl implements OfferDao {
  // Shared by every bind method and by fetch, so updatedAt is written and read through the same
  // conversion; when toTimestamp returns null the column is bound as NULL.
  public final DateConverter dateConverter = new DateConverter();

  // Database that runs every statement and transaction of this dao.
  public final RoomDatabase __db;
  // INSERT OR IGNORE adapter: a row that would violate a constraint is skipped instead of raising
  // an error, and Android's executeInsert then reports -1 for it.
  public final EntityInsertionAdapter __insertionAdapterOfCollectionStatsEntity;
  // UPDATE OR ABORT adapter matched on id and collectionId; a constraint violation aborts the
  // statement and throws.
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfCollectionStatsEntity;

  // Pairs a plain INSERT with an UPDATE; EntityUpsertionAdapter runs the insert first and runs the
  // update for the same entity when the insert fails on a unique constraint.
  public final EntityUpsertionAdapter __upsertAdapterOfCollectionStatsEntity;

  public CollectionStatsDaoImpl(final RoomDatabase dbGson) {
    this.__db = dbGson;
    this.__insertionAdapterOfCollectionStatsEntity = new EntityInsertionAdapter(dbGson) {
      @Override
      public final String createQuery() {
        return "INSERT OR IGNORE INTO `collection_stats` (`id`,`collectionId`,`floorPrice`,`totalVolume`,`oneDayVolume`,`sevenDayVolume`,`thirtyDayVolume`,`oneDayAveragePrice`,`sevenDayAveragePrice`,`thirtyDayAveragePrice`,`oneDayChange`,`sevenDayChange`,`thirtyDayChange`,`updatedAt`,`totalSupply`,`holders`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final CollectionStatsEntity entity = (CollectionStatsEntity) item;
        // Placeholders 1 to 16 follow the column list in createQuery one for one; changing the
        // order on one side only would write values into the wrong columns.
        statement.bindLong(1, entity.id);
        // collectionId and floorPrice are nullable and bind NULL when absent; the volume, price
        // and change fields are primitives and are always bound as doubles.
        if (entity.collectionId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.collectionId);
        }
        if (entity.floorPrice == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.floorPrice);
        }
        statement.bindDouble(4, entity.totalVolume);
        statement.bindDouble(5, entity.oneDayVolume);
        statement.bindDouble(6, entity.sevenDayVolume);
        statement.bindDouble(7, entity.thirtyDayVolume);
        statement.bindDouble(8, entity.oneDayAveragePrice);
        statement.bindDouble(9, entity.sevenDayAveragePrice);
        statement.bindDouble(10, entity.thirtyDayAveragePrice);
        statement.bindDouble(11, entity.oneDayChange);
        statement.bindDouble(12, entity.sevenDayChange);
        statement.bindDouble(13, entity.thirtyDayChange);
        // updatedAt goes through the converter; the long it returns is stored, and a null result
        // becomes NULL.
        final Long _tmp = dateConverter.toTimestamp(entity.updatedAt);
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp);
        }
        // totalSupply and holders are read back with getInt in fetch, although they are bound here
        // as longs.
        statement.bindLong(15, entity.totalSupply);
        statement.bindLong(16, entity.holders);
      }
    };
    new CollectionStatsDeleteAdapter(dbGson);
    this.__updateAdapterOfCollectionStatsEntity = new EntityDeletionOrUpdateAdapter(dbGson) {
      @Override
      public final String createQuery() {
        return "UPDATE OR ABORT `collection_stats` SET `id` = ?,`collectionId` = ?,`floorPrice` = ?,`totalVolume` = ?,`oneDayVolume` = ?,`sevenDayVolume` = ?,`thirtyDayVolume` = ?,`oneDayAveragePrice` = ?,`sevenDayAveragePrice` = ?,`thirtyDayAveragePrice` = ?,`oneDayChange` = ?,`sevenDayChange` = ?,`thirtyDayChange` = ?,`updatedAt` = ?,`totalSupply` = ?,`holders` = ? WHERE `id` = ? AND `collectionId` = ?";
      }

      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final CollectionStatsEntity entity = (CollectionStatsEntity) item;
        // Slots 1 to 16 fill the SET list, and slots 17 and 18 repeat the entity's id and
        // collectionId for the WHERE clause. The matched row is therefore the one with the
        // entity's own keys, and the SET writes those keys back unchanged.
        statement.bindLong(1, entity.id);
        if (entity.collectionId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.collectionId);
        }
        if (entity.floorPrice == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.floorPrice);
        }
        statement.bindDouble(4, entity.totalVolume);
        statement.bindDouble(5, entity.oneDayVolume);
        statement.bindDouble(6, entity.sevenDayVolume);
        statement.bindDouble(7, entity.thirtyDayVolume);
        statement.bindDouble(8, entity.oneDayAveragePrice);
        statement.bindDouble(9, entity.sevenDayAveragePrice);
        statement.bindDouble(10, entity.thirtyDayAveragePrice);
        statement.bindDouble(11, entity.oneDayChange);
        statement.bindDouble(12, entity.sevenDayChange);
        statement.bindDouble(13, entity.thirtyDayChange);
        final Long _tmp = dateConverter.toTimestamp(entity.updatedAt);
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp);
        }
        statement.bindLong(15, entity.totalSupply);
        statement.bindLong(16, entity.holders);
        statement.bindLong(17, entity.id);
        // With a null collectionId the WHERE clause compares against NULL, which is never true in
        // SQL, so such an entity updates no row.
        if (entity.collectionId == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.collectionId);
        }
      }
    };
    this.__upsertAdapterOfCollectionStatsEntity = new EntityUpsertionAdapter(new EntityInsertionAdapter(dbGson) {
      @Override
      public final String createQuery() {
        // A plain INSERT with no OR clause is needed here: the conflict must throw so that the
        // upsertion adapter can catch it and switch to the update.
        return "INSERT INTO `collection_stats` (`id`,`collectionId`,`floorPrice`,`totalVolume`,`oneDayVolume`,`sevenDayVolume`,`thirtyDayVolume`,`oneDayAveragePrice`,`sevenDayAveragePrice`,`thirtyDayAveragePrice`,`oneDayChange`,`sevenDayChange`,`thirtyDayChange`,`updatedAt`,`totalSupply`,`holders`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final CollectionStatsEntity entity = (CollectionStatsEntity) item;
        statement.bindLong(1, entity.id);
        if (entity.collectionId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.collectionId);
        }
        if (entity.floorPrice == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.floorPrice);
        }
        statement.bindDouble(4, entity.totalVolume);
        statement.bindDouble(5, entity.oneDayVolume);
        statement.bindDouble(6, entity.sevenDayVolume);
        statement.bindDouble(7, entity.thirtyDayVolume);
        statement.bindDouble(8, entity.oneDayAveragePrice);
        statement.bindDouble(9, entity.sevenDayAveragePrice);
        statement.bindDouble(10, entity.thirtyDayAveragePrice);
        statement.bindDouble(11, entity.oneDayChange);
        statement.bindDouble(12, entity.sevenDayChange);
        statement.bindDouble(13, entity.thirtyDayChange);
        final Long _tmp = dateConverter.toTimestamp(entity.updatedAt);
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp);
        }
        statement.bindLong(15, entity.totalSupply);
        statement.bindLong(16, entity.holders);
      }
    }, new EntityDeletionOrUpdateAdapter(dbGson) {
      @Override
      public final String createQuery() {
        // Carries no OR clause, and SQLite's default conflict handling is ABORT, so on a conflict
        // this behaves like the UPDATE OR ABORT above.
        return "UPDATE `collection_stats` SET `id` = ?,`collectionId` = ?,`floorPrice` = ?,`totalVolume` = ?,`oneDayVolume` = ?,`sevenDayVolume` = ?,`thirtyDayVolume` = ?,`oneDayAveragePrice` = ?,`sevenDayAveragePrice` = ?,`thirtyDayAveragePrice` = ?,`oneDayChange` = ?,`sevenDayChange` = ?,`thirtyDayChange` = ?,`updatedAt` = ?,`totalSupply` = ?,`holders` = ? WHERE `id` = ? AND `collectionId` = ?";
      }

      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final CollectionStatsEntity entity = (CollectionStatsEntity) item;
        statement.bindLong(1, entity.id);
        if (entity.collectionId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.collectionId);
        }
        if (entity.floorPrice == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.floorPrice);
        }
        statement.bindDouble(4, entity.totalVolume);
        statement.bindDouble(5, entity.oneDayVolume);
        statement.bindDouble(6, entity.sevenDayVolume);
        statement.bindDouble(7, entity.thirtyDayVolume);
        statement.bindDouble(8, entity.oneDayAveragePrice);
        statement.bindDouble(9, entity.sevenDayAveragePrice);
        statement.bindDouble(10, entity.thirtyDayAveragePrice);
        statement.bindDouble(11, entity.oneDayChange);
        statement.bindDouble(12, entity.sevenDayChange);
        statement.bindDouble(13, entity.thirtyDayChange);
        final Long _tmp = dateConverter.toTimestamp(entity.updatedAt);
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp);
        }
        statement.bindLong(15, entity.totalSupply);
        statement.bindLong(16, entity.holders);
        statement.bindLong(17, entity.id);
        if (entity.collectionId == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.collectionId);
        }
      }
    });
  }

  @Override
  public final Object upsertAll(final List<? extends CollectionStatsEntity> items,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction executor. All items are upserted in
    // one transaction, so an exception on any item leaves setTransactionSuccessful uncalled and
    // none of the list is committed.
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
      __db.beginTransaction();
      try {
        __upsertAdapterOfCollectionStatsEntity.upsert(items);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public final Object insert(final CollectionStatsEntity item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new rowid, or -1 when INSERT OR IGNORE skipped the row.
          final Long _result = __insertionAdapterOfCollectionStatsEntity.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Object insertAll(final List<? extends CollectionStatsEntity> items, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per input item, in input order, with -1 for each item the insert skipped; the
          // whole list is inserted in one transaction.
          final List<Long> _result = __insertionAdapterOfCollectionStatsEntity.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Object update(final CollectionStatsEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, which is dropped here, so updating a row
          // that does not exist completes without error.
          __updateAdapterOfCollectionStatsEntity.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Object updateAll(final List<? extends CollectionStatsEntity> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every item is updated in the same transaction; an abort on one item means none of the
          // updates are committed.
          __updateAdapterOfCollectionStatsEntity.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Object fetch(final WatchedCollectionEntity collection, final Continuation<? super List<? extends CollectionStatsEntity>> $completion) {
    // The collection's id is bound before execution; the pooled query is released in the finally
    // block of the callable once the cursor is closed.
    final String _sql = "SELECT * FROM `collection_stats` WHERE `collectionId` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, collection.collectionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction. The cancellation signal lets cancelling
    // the coroutine also cancel the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CollectionStatsEntity>>() {
      @Override
      public List<CollectionStatsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
        final int _cursorIndexOfFloorPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "floorPrice");
        final int _cursorIndexOfTotalVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "totalVolume");
        final int _cursorIndexOfOneDayVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "oneDayVolume");
        final int _cursorIndexOfSevenDayVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "sevenDayVolume");
        final int _cursorIndexOfThirtyDayVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "thirtyDayVolume");
        final int _cursorIndexOfOneDayAveragePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oneDayAveragePrice");
        final int _cursorIndexOfSevenDayAveragePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sevenDayAveragePrice");
        final int _cursorIndexOfThirtyDayAveragePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "thirtyDayAveragePrice");
        final int _cursorIndexOfOneDayChange = CursorUtil.getColumnIndexOrThrow(_cursor, "oneDayChange");
        final int _cursorIndexOfSevenDayChange = CursorUtil.getColumnIndexOrThrow(_cursor, "sevenDayChange");
        final int _cursorIndexOfThirtyDayChange = CursorUtil.getColumnIndexOrThrow(_cursor, "thirtyDayChange");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
        final int _cursorIndexOfTotalSupply = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSupply");
        final int _cursorIndexOfHolders = CursorUtil.getColumnIndexOrThrow(_cursor, "holders");
          // Sized to the row count; each row becomes one entity, in cursor order, and no rows
          // gives an empty list.
          final List<CollectionStatsEntity> _result = new ArrayList<CollectionStatsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
          // Only collectionId, floorPrice and updatedAt keep SQL NULL as null; the other columns
          // are read into primitives.
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpCollectionId;
          if (_cursor.isNull(_cursorIndexOfCollectionId)) {
            _tmpCollectionId = null;
          } else {
            _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
          }
          final Double _tmpFloorPrice;
          if (_cursor.isNull(_cursorIndexOfFloorPrice)) {
            _tmpFloorPrice = null;
          } else {
            _tmpFloorPrice = _cursor.getDouble(_cursorIndexOfFloorPrice);
          }
          final double _tmpTotalVolume = _cursor.getDouble(_cursorIndexOfTotalVolume);
          final double _tmpOneDayVolume = _cursor.getDouble(_cursorIndexOfOneDayVolume);
          final double _tmpSevenDayVolume = _cursor.getDouble(_cursorIndexOfSevenDayVolume);
          final double _tmpThirtyDayVolume = _cursor.getDouble(_cursorIndexOfThirtyDayVolume);
          final double _tmpOneDayAveragePrice = _cursor.getDouble(_cursorIndexOfOneDayAveragePrice);
          final double _tmpSevenDayAveragePrice = _cursor.getDouble(_cursorIndexOfSevenDayAveragePrice);
          final double _tmpThirtyDayAveragePrice = _cursor.getDouble(_cursorIndexOfThirtyDayAveragePrice);
          final double _tmpOneDayChange = _cursor.getDouble(_cursorIndexOfOneDayChange);
          final double _tmpSevenDayChange = _cursor.getDouble(_cursorIndexOfSevenDayChange);
          final double _tmpThirtyDayChange = _cursor.getDouble(_cursorIndexOfThirtyDayChange);
          final Long _tmpUpdatedAtRaw;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAtRaw = null;
          } else {
            _tmpUpdatedAtRaw = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          // The raw long, or null, is turned back into a ZonedDateTime by the same converter used
          // when writing.
          final java.time.ZonedDateTime _tmpUpdatedAt = dateConverter.toZonedDateTime(_tmpUpdatedAtRaw);
          final int _tmpTotalSupply = _cursor.getInt(_cursorIndexOfTotalSupply);
          final int _tmpHolders = _cursor.getInt(_cursorIndexOfHolders);
            _result.add(new CollectionStatsEntity(_tmpId, _tmpCollectionId, _tmpFloorPrice, _tmpTotalVolume, _tmpOneDayVolume, _tmpSevenDayVolume, _tmpThirtyDayVolume, _tmpOneDayAveragePrice, _tmpSevenDayAveragePrice, _tmpThirtyDayAveragePrice, _tmpOneDayChange, _tmpSevenDayChange, _tmpThirtyDayChange, _tmpUpdatedAt, _tmpTotalSupply, _tmpHolders));
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is returned to Room's pool only after the cursor is closed and must not be
          // used again afterwards.
          _statement.release();
        }
      }
    }, $completion);
  }
}
