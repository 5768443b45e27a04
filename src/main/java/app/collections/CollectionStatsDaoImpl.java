package app.collections;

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
  // One converter instance serves every binder. It turns updatedAt into a Long for column 14.
  public final DateConverter dateConverter = new DateConverter();

  public final RoomDatabase __db;

  public final EntityUpsertionAdapter __upsertAdapterOfCollectionStatsEntity;

  public CollectionStatsDaoImpl(final RoomDatabase dbGson) {
    this.__db = dbGson;
    new EntityInsertionAdapter(dbGson) {
      @Override
      public final String createQuery() {
        return "INSERT OR IGNORE INTO `collection_stats` (`id`,`collectionId`,`floorPrice`,`totalVolume`,`oneDayVolume`,`sevenDayVolume`,`thirtyDayVolume`,`oneDayAveragePrice`,`sevenDayAveragePrice`,`thirtyDayAveragePrice`,`oneDayChange`,`sevenDayChange`,`thirtyDayChange`,`updatedAt`,`totalSupply`,`holders`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final CollectionStatsEntity entity = (CollectionStatsEntity) item;
        statement.bindLong(1, entity.getId());
        if (entity.getCollectionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCollectionId());
        }
        if (entity.getFloorPrice() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getFloorPrice());
        }
        statement.bindDouble(4, entity.getTotalVolume());
        statement.bindDouble(5, entity.getOneDayVolume());
        statement.bindDouble(6, entity.getSevenDayVolume());
        statement.bindDouble(7, entity.getThirtyDayVolume());
        statement.bindDouble(8, entity.getOneDayAveragePrice());
        statement.bindDouble(9, entity.getSevenDayAveragePrice());
        statement.bindDouble(10, entity.getThirtyDayAveragePrice());
        statement.bindDouble(11, entity.getOneDayChange());
        statement.bindDouble(12, entity.getSevenDayChange());
        statement.bindDouble(13, entity.getThirtyDayChange());
        final Long _tmp = dateConverter.toTimestamp(entity.getUpdatedAt());
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp);
        }
        statement.bindLong(15, entity.getTotalSupply());
        statement.bindLong(16, entity.getHolders());
      }
    };
    new CollectionStatsDeleteAdapter(dbGson);
    new EntityDeletionOrUpdateAdapter(dbGson) {
      @Override
      public final String createQuery() {
        return "UPDATE OR ABORT `collection_stats` SET `id` = ?,`collectionId` = ?,`floorPrice` = ?,`totalVolume` = ?,`oneDayVolume` = ?,`sevenDayVolume` = ?,`thirtyDayVolume` = ?,`oneDayAveragePrice` = ?,`sevenDayAveragePrice` = ?,`thirtyDayAveragePrice` = ?,`oneDayChange` = ?,`sevenDayChange` = ?,`thirtyDayChange` = ?,`updatedAt` = ?,`totalSupply` = ?,`holders` = ? WHERE `id` = ? AND `collectionId` = ?";
      }

      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final CollectionStatsEntity entity = (CollectionStatsEntity) item;
        statement.bindLong(1, entity.getId());
        if (entity.getCollectionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCollectionId());
        }
        if (entity.getFloorPrice() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getFloorPrice());
        }
        statement.bindDouble(4, entity.getTotalVolume());
        statement.bindDouble(5, entity.getOneDayVolume());
        statement.bindDouble(6, entity.getSevenDayVolume());
        statement.bindDouble(7, entity.getThirtyDayVolume());
        statement.bindDouble(8, entity.getOneDayAveragePrice());
        statement.bindDouble(9, entity.getSevenDayAveragePrice());
        statement.bindDouble(10, entity.getThirtyDayAveragePrice());
        statement.bindDouble(11, entity.getOneDayChange());
        statement.bindDouble(12, entity.getSevenDayChange());
        statement.bindDouble(13, entity.getThirtyDayChange());
        final Long _tmp = dateConverter.toTimestamp(entity.getUpdatedAt());
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp);
        }
        statement.bindLong(15, entity.getTotalSupply());
        statement.bindLong(16, entity.getHolders());
        statement.bindLong(17, entity.getId());
        if (entity.getCollectionId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getCollectionId());
        }
      }
    };
    // The upsert pairs an INSERT adapter with an UPDATE adapter. Both bind the same 16 columns in
    // the same order, so a column added to one must be added to the other at the same index.
    this.__upsertAdapterOfCollectionStatsEntity = new EntityUpsertionAdapter(new EntityInsertionAdapter(dbGson) {
      @Override
      public final String createQuery() {
        // There is no conflict clause, so a row that breaks a constraint makes this insert fail
        // rather than be skipped.
        return "INSERT INTO `collection_stats` (`id`,`collectionId`,`floorPrice`,`totalVolume`,`oneDayVolume`,`sevenDayVolume`,`thirtyDayVolume`,`oneDayAveragePrice`,`sevenDayAveragePrice`,`thirtyDayAveragePrice`,`oneDayChange`,`sevenDayChange`,`thirtyDayChange`,`updatedAt`,`totalSupply`,`holders`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final CollectionStatsEntity entity = (CollectionStatsEntity) item;
        // Parameter order follows the column list: 1 id, 2 collectionId, 3 floorPrice, 4–13 the
        // volume, average-price and change doubles, 14 updatedAt, 15 totalSupply, 16 holders.
        statement.bindLong(1, entity.getId());
        if (entity.getCollectionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCollectionId());
        }
        // floorPrice may be null and is stored as NULL. The other numeric fields are bound without
        // a null check.
        if (entity.getFloorPrice() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getFloorPrice());
        }
        statement.bindDouble(4, entity.getTotalVolume());
        statement.bindDouble(5, entity.getOneDayVolume());
        statement.bindDouble(6, entity.getSevenDayVolume());
        statement.bindDouble(7, entity.getThirtyDayVolume());
        statement.bindDouble(8, entity.getOneDayAveragePrice());
        statement.bindDouble(9, entity.getSevenDayAveragePrice());
        statement.bindDouble(10, entity.getThirtyDayAveragePrice());
        statement.bindDouble(11, entity.getOneDayChange());
        statement.bindDouble(12, entity.getSevenDayChange());
        statement.bindDouble(13, entity.getThirtyDayChange());
        final Long _tmp = dateConverter.toTimestamp(entity.getUpdatedAt());
        // A null result from the converter is stored as NULL in updatedAt.
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp);
        }
        statement.bindLong(15, entity.getTotalSupply());
        statement.bindLong(16, entity.getHolders());
      }
    }, new EntityDeletionOrUpdateAdapter(dbGson) {
      @Override
      public final String createQuery() {
        // The statement has 18 parameters: the 16 SET values, then id and collectionId for the
        // WHERE clause. A row is matched on both values together.
        return "UPDATE `collection_stats` SET `id` = ?,`collectionId` = ?,`floorPrice` = ?,`totalVolume` = ?,`oneDayVolume` = ?,`sevenDayVolume` = ?,`thirtyDayVolume` = ?,`oneDayAveragePrice` = ?,`sevenDayAveragePrice` = ?,`thirtyDayAveragePrice` = ?,`oneDayChange` = ?,`sevenDayChange` = ?,`thirtyDayChange` = ?,`updatedAt` = ?,`totalSupply` = ?,`holders` = ? WHERE `id` = ? AND `collectionId` = ?";
      }

      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final CollectionStatsEntity entity = (CollectionStatsEntity) item;
        statement.bindLong(1, entity.getId());
        if (entity.getCollectionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCollectionId());
        }
        if (entity.getFloorPrice() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getFloorPrice());
        }
        statement.bindDouble(4, entity.getTotalVolume());
        statement.bindDouble(5, entity.getOneDayVolume());
        statement.bindDouble(6, entity.getSevenDayVolume());
        statement.bindDouble(7, entity.getThirtyDayVolume());
        statement.bindDouble(8, entity.getOneDayAveragePrice());
        statement.bindDouble(9, entity.getSevenDayAveragePrice());
        statement.bindDouble(10, entity.getThirtyDayAveragePrice());
        statement.bindDouble(11, entity.getOneDayChange());
        statement.bindDouble(12, entity.getSevenDayChange());
        statement.bindDouble(13, entity.getThirtyDayChange());
        final Long _tmp = dateConverter.toTimestamp(entity.getUpdatedAt());
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp);
        }
        statement.bindLong(15, entity.getTotalSupply());
        statement.bindLong(16, entity.getHolders());
        // The WHERE values come from the same entity as the SET values. For example, id 7 with
        // collectionId "a" rewrites only the row already keyed 7/"a", so its key stays unchanged.
        statement.bindLong(17, entity.getId());
        if (entity.getCollectionId() == null) {
          // A null collectionId binds NULL here, so the update matches no row.
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getCollectionId());
        }
      }
    });
  }

  @Override
  public final Object upsertAll(final List<? extends CollectionStatsEntity> items,
      final Continuation<? super Unit> $completion) {
    // The whole list is upserted in one transaction. If any item throws, the transaction is not
    // marked successful and none of the list is kept.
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
}
