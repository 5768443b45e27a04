/*
 * Reads and writes collection rows in Room for coroutine callers and observers. The insert, update
 * and clear methods each wrap their statement in a transaction, so a failing write leaves no
 * partial change. The single read uses a cancellable query, and the observe methods return flows
 * that Room re-runs whenever one of their listed tables changes. Parameter binding and row reading
 * are shared by the adapters and the queries through bindCollection and the entity converter. The
 * populate methods fill caller-built maps of related rows, with one IN query per chunk that fits
 * Room's bind-parameter limit.
 */
package app.collections;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.collection.data.CollectionAndRelations;
import app.collection.data.CollectionEntity;
import app.collection.data.CollectionFeaturesEntity;
import app.collection.data.CollectionMarketplaceDataEntity;
import app.collection.data.CollectionStatsEntity;
import app.collection.data.PrimaryAssetContractEntity;
import app.collection.data.WalletCollectionEntity;
import app.collection.data.WatchedCollectionEntity;
import app.sync.DateConverter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO of the `collections` table. The populate methods fill the relation maps that
 * CollectionLoadTask and CollectionDetailsQueryCallable build, keyed by collection slug.
 */
public final class CollectionDaoImpl implements CollectionsDao {
  /**
   * Every statement, transaction and flow of this DAO runs against this database.
   */
  public final RoomDatabase database;

  /**
   * Turns the stored updatedAt number of collection_stats rows into a date-time in populateStats.
   */
  public final DateConverter dateConverter = new DateConverter();

  /**
   * Shared by insert, insertAll and insertCollections; its statement replaces a row that clashes
   * on a unique key instead of failing.
   */
  public final EntityInsertionAdapter<CollectionEntity> __insertionAdapterOfCollectionEntity;

  /**
   * Used by update and updateAll; the row to change is picked by its slug, bound as the eleventh
   * parameter.
   */
  public final EntityDeletionOrUpdateAdapter<CollectionEntity> __updateAdapterOfCollectionEntity;

  /**
   * Deletes all rows of collections at once; clearCollections acquires it and hands it back after
   * each use.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearCollections;

  public CollectionDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfCollectionEntity = new EntityInsertionAdapter<CollectionEntity>(database) {
      @Override
      public String createQuery() {
        // Columns are listed in the order bindCollection fills them, 1 through 10; changing one
        // means changing the other.
        return "INSERT OR REPLACE INTO `collections` (`collectionSlug`,`name`,`description`,`imageUrl`,`bannerImageUrl`,`safelistRequestStatus`,`discordUrl`,`twitterUsername`,`likelySpam`,`network`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CollectionEntity entity) {
        bindCollection(statement, entity);
      }
    };
    this.__updateAdapterOfCollectionEntity = new EntityDeletionOrUpdateAdapter<CollectionEntity>(database) {
      @Override
      public String createQuery() {
        // ABORT makes a constraint violation throw; the surrounding transaction is then not marked
        // successful and is rolled back.
        return "UPDATE OR ABORT `collections` SET `collectionSlug` = ?,`name` = ?,`description` = ?,`imageUrl` = ?,`bannerImageUrl` = ?,`safelistRequestStatus` = ?,`discordUrl` = ?,`twitterUsername` = ?,`likelySpam` = ?,`network` = ? WHERE `collectionSlug` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CollectionEntity entity) {
        bindCollection(statement, entity);
        // Parameter 11 takes the same slug as parameter 1, so a row is matched and rewritten under
        // its current slug; an entity whose slug is not in the table changes nothing.
        bindString(statement, 11, entity.getCollectionSlug());
      }
    };
    this.__preparedStmtOfClearCollections = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // No WHERE clause, unlike deleteCollections: every collection row goes.
        return "DELETE FROM collections";
      }
    };
  }

  /**
   * Binds SQL NULL for a null value and the text otherwise, so nullable entity fields are stored
   * as NULL.
   */
  private static void bindString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /**
   * Fills parameters 1 to 10 in the column order of both adapter queries; likelySpam is stored as
   * an integer, true as 1 and false as 0.
   */
  private static void bindCollection(final SupportSQLiteStatement statement, final CollectionEntity entity) {
    bindString(statement, 1, entity.getCollectionSlug());
    bindString(statement, 2, entity.getName());
    bindString(statement, 3, entity.getDescription());
    bindString(statement, 4, entity.getImageUrl());
    bindString(statement, 5, entity.getBannerImageUrl());
    bindString(statement, 6, entity.getSafelistRequestStatus());
    bindString(statement, 7, entity.getDiscordUrl());
    bindString(statement, 8, entity.getTwitterUsername());
    statement.bindLong(9, entity.getLikelySpam() ? 1L : 0L);
    bindString(statement, 10, entity.getNetwork());
  }

  /**
   * Reads a nullable text column; an index of -1, meaning the cursor has no such column, also
   * gives null instead of failing.
   */
  private static String getStringOrNull(final Cursor cursor, final int index) {
    return index == -1 || cursor.isNull(index) ? null : cursor.getString(index);
  }

  /**
   * Maps the current cursor row to an entity by looking up each column by name, so a cursor
   * lacking a column still converts: a missing likelySpam reads as false and missing text columns
   * as null.
   */
  private static CollectionEntity __entityCursorConverter_collectionEntity(final Cursor cursor) {
    final int _likelySpam = CursorUtil.getColumnIndex(cursor, "likelySpam");
    return new CollectionEntity(
        getStringOrNull(cursor, CursorUtil.getColumnIndex(cursor, "collectionSlug")),
        getStringOrNull(cursor, CursorUtil.getColumnIndex(cursor, "name")),
        getStringOrNull(cursor, CursorUtil.getColumnIndex(cursor, "description")),
        getStringOrNull(cursor, CursorUtil.getColumnIndex(cursor, "imageUrl")),
        getStringOrNull(cursor, CursorUtil.getColumnIndex(cursor, "bannerImageUrl")),
        getStringOrNull(cursor, CursorUtil.getColumnIndex(cursor, "safelistRequestStatus")),
        getStringOrNull(cursor, CursorUtil.getColumnIndex(cursor, "discordUrl")),
        getStringOrNull(cursor, CursorUtil.getColumnIndex(cursor, "twitterUsername")),
        _likelySpam != -1 && cursor.getInt(_likelySpam) != 0,
        getStringOrNull(cursor, CursorUtil.getColumnIndex(cursor, "network")));
  }

  /**
   * Runs inside its own transaction and returns the new row id; under the replace conflict rule a
   * clashing row is replaced and the replacement's id is returned.
   */
  @Override
  public final Object insert(final CollectionEntity item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCollectionEntity.insertAndReturnId(item);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction in finally commits only if setTransactionSuccessful ran, so an
          // exception from the insert rolls the transaction back.
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * All rows go in one transaction, so either every item is written or none; the ids come back in
   * the order of items.
   */
  @Override
  public final Object insertAll(final List<? extends CollectionEntity> items,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        database.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfCollectionEntity.insertAndReturnIdsList(items);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same one-transaction insert as insertAll, but nothing is returned.
   */
  @Override
  public final Object insertCollections(final ArrayList<CollectionEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          __insertionAdapterOfCollectionEntity.insert(items);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * handle returns the count of rows changed, which is dropped here, so updating a slug that is
   * not stored completes without error.
   */
  @Override
  public final Object update(final CollectionEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          __updateAdapterOfCollectionEntity.handle(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Each item is updated with the same statement inside one transaction; an abort on any item
   * rolls back all of them.
   */
  @Override
  public final Object updateAll(final List<? extends CollectionEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          __updateAdapterOfCollectionEntity.handleMultiple(items);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Object clearCollections(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in the outer
        // finally, so it goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearCollections.acquire();
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          __preparedStmtOfClearCollections.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * The slugs are copied into a new list before the task is queued, so later changes to the
   * caller's list do not reach the transaction.
   */
  @Override
  public final Object deleteCollections(final List<String> slugs, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new DeleteCollectionsTask(this, new ArrayList(slugs)), $completion);
  }

  /**
   * Emits the row for the slug, or null when there is none, and emits again each time the
   * collections table changes.
   */
  @Override
  public final Flow<CollectionEntity> observeCollection(final String collectionSlug) {
    // The query is bound once here and reused by every emission; a null slug binds NULL, which =
    // never matches in SQL, so the flow then only emits null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM collections WHERE collectionSlug = ?", 1);
    if (collectionSlug == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, collectionSlug);
    }
    return CoroutinesRoom.createFlow(database, false, new String[]{"collections"}, new Callable<CollectionEntity>() {
      @Override
      public CollectionEntity call() throws Exception {
        // Each emission opens a fresh cursor on the same bound query and closes it before
        // returning.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter_collectionEntity(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      // The query is kept for the flow's whole life and handed back only when the callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every collection row, in the order SQLite returns them, and again after each change to
   * collections.
   */
  @Override
  public final Flow<List<CollectionEntity>> observeAllCollections() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM collections", 0);
    return CoroutinesRoom.createFlow(database, false, new String[]{"collections"}, new Callable<List<CollectionEntity>>() {
      @Override
      public List<CollectionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The cursor's count presizes the list; an empty table gives an empty list, not null.
          final List<CollectionEntity> _result = new ArrayList<CollectionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_collectionEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Six tables are listed because the loading task reads the related tables too, so a change to
   * any of the six re-runs it and re-emits the result.
   */
  @Override
  public final Flow<List<CollectionAndRelations>> observeWalletCollections() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM collections", 0);
    return CoroutinesRoom.createFlow(database, true, new String[]{"collection_features", "collection_stats",
        "primary_asset_contracts", "wallet_collections", "collection_marketplace_data", "collections"},
        new CollectionLoadTask(this, _statement));
  }

  /**
   * One-shot read of the collection rows whose slug equals the watched entity's collectionId; the
   * list is empty when none match.
   */
  @Override
  public final Object fetch(final WatchedCollectionEntity collection,
      final Continuation<? super List<? extends CollectionEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `collections` WHERE `collectionSlug` = ?", 1);
    if (collection.collectionId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, collection.collectionId);
    }
    // The cancellation signal lets Room stop the query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CollectionEntity>>() {
      @Override
      public List<CollectionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<CollectionEntity> _result = new ArrayList<CollectionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_collectionEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the flows, this query runs once, so it is released right after the cursor
          // closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Builds "SELECT * FROM `table` WHERE `collectionId` IN (?,...)" for the map's keys and runs it.
   * Returns null when the map is empty.
   */
  private Cursor queryByCollectionIds(final String table, final Set<String> keys) {
    // Example: three keys give SELECT * FROM `t` WHERE `collectionId` IN (?,?,?), bound 1 to 3 in
    // the key set's iteration order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The table name is concatenated, not bound, because SQL parameters cannot stand for
    // identifiers; the callers pass fixed table names.
    _stringBuilder.append("SELECT * FROM `" + table + "` WHERE `collectionId` IN (");
    final int _inputSize = keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (String _item : keys) {
      // A null key binds NULL, which IN never matches, so such a key gets no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      // The statement is released once the cursor is returned; the caller owns the cursor and
      // closes it.
      return DBUtil.query(database, _stmt, false, null);
    } finally {
      _stmt.release();
    }
  }

  /**
   * Replaces each key's value with the collection_features row whose collectionId matches; keys
   * without a row keep the value they had. An empty map returns at once without a query.
   */
  public void populateFeatures(final ArrayMap<String, CollectionFeaturesEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above Room's bind-parameter limit the map is split into chunks that each fit and this method
    // runs once per chunk; with the limit at 999, 1500 keys run as 999 then 501. The false flag
    // says each value is a single entity, not a list.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        populateFeatures(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final Cursor _cursor = queryByCollectionIds("collection_features", __mapKeySet);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "collectionId");
      // A cursor without collectionId cannot be matched to keys, so nothing is filled; the finally
      // still closes it.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfEstimatedValueEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedValueEnabled");
      final int _cursorIndexOfListingsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "listingsEnabled");
      final int _cursorIndexOfActivityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "activityEnabled");
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only requested slugs are written; rows for other ids are skipped.
        if (_map.containsKey(_tmpKey)) {
          _map.put(_tmpKey, new CollectionFeaturesEntity(_tmpKey,
              _cursor.getInt(_cursorIndexOfEstimatedValueEnabled) != 0,
              _cursor.getInt(_cursorIndexOfListingsEnabled) != 0,
              _cursor.getInt(_cursorIndexOfActivityEnabled) != 0));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same chunked fill as populateFeatures, for collection_stats; a matching row replaces the key's
   * value and an unmatched key keeps its old value.
   */
  public void populateStats(final ArrayMap<String, CollectionStatsEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        populateStats(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final Cursor _cursor = queryByCollectionIds("collection_stats", __mapKeySet);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "collectionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          // floorPrice and updatedAt are the nullable columns; updatedAt goes through
          // dateConverter as a nullable Long.
          final Double _tmpFloorPrice = _cursor.isNull(_cursorIndexOfFloorPrice) ? null : _cursor.getDouble(_cursorIndexOfFloorPrice);
          final Long _tmpUpdatedAtRaw = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getLong(_cursorIndexOfUpdatedAt);
          _map.put(_tmpKey, new CollectionStatsEntity(_cursor.getLong(_cursorIndexOfId), _tmpKey, _tmpFloorPrice,
              _cursor.getDouble(_cursorIndexOfTotalVolume), _cursor.getDouble(_cursorIndexOfOneDayVolume),
              _cursor.getDouble(_cursorIndexOfSevenDayVolume), _cursor.getDouble(_cursorIndexOfThirtyDayVolume),
              _cursor.getDouble(_cursorIndexOfOneDayAveragePrice), _cursor.getDouble(_cursorIndexOfSevenDayAveragePrice),
              _cursor.getDouble(_cursorIndexOfThirtyDayAveragePrice), _cursor.getDouble(_cursorIndexOfOneDayChange),
              _cursor.getDouble(_cursorIndexOfSevenDayChange), _cursor.getDouble(_cursorIndexOfThirtyDayChange),
              dateConverter.toZonedDateTime(_tmpUpdatedAtRaw), _cursor.getInt(_cursorIndexOfTotalSupply),
              _cursor.getInt(_cursorIndexOfHolders)));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends one contract per primary_asset_contracts row to the list already stored under its
   * collectionId, so a collection can get several; keys with no row keep their list unchanged.
   */
  public void populatePrimaryContracts(final ArrayMap<String, ArrayList<PrimaryAssetContractEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The true flag marks that each value is a list of rows.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        populatePrimaryContracts(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final Cursor _cursor = queryByCollectionIds("primary_asset_contracts", __mapKeySet);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "collectionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfContractType = CursorUtil.getColumnIndexOrThrow(_cursor, "contractType");
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // No list under the key, so the row is skipped.
        final ArrayList<PrimaryAssetContractEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          _tmpRelation.add(new PrimaryAssetContractEntity(_tmpKey, _cursor.getString(_cursorIndexOfAddress),
              _cursor.getString(_cursorIndexOfContractType)));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Collects the wallet_collections rows per collectionId into each key's list, one entry per
   * wallet address with its item count.
   */
  public void populateWalletCollections(final ArrayMap<String, ArrayList<WalletCollectionEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        populateWalletCollections(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final Cursor _cursor = queryByCollectionIds("wallet_collections", __mapKeySet);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "collectionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfWalletAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "walletAddress");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<WalletCollectionEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          _tmpRelation.add(new WalletCollectionEntity(_cursor.getString(_cursorIndexOfWalletAddress), _tmpKey,
              _cursor.getLong(_cursorIndexOfItemCount)));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Collects one entity per collection_marketplace_data row into its key's list, in cursor order.
   */
  public void populateMarketplaceData(final ArrayMap<String, ArrayList<CollectionMarketplaceDataEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        populateMarketplaceData(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final Cursor _cursor = queryByCollectionIds("collection_marketplace_data", __mapKeySet);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "collectionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfMarketplaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketplaceId");
      final int _cursorIndexOfMarketplaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "marketplaceName");
      final int _cursorIndexOfMarketplaceCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketplaceCollectionId");
      final int _cursorIndexOfCollectionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionUrl");
      final int _cursorIndexOfFloorPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "floorPrice");
      final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<CollectionMarketplaceDataEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          // The marketplace collection id, URL and floor price may be NULL and stay null; default
          // is stored as an integer and read as true when non-zero.
          _tmpRelation.add(new CollectionMarketplaceDataEntity(_tmpKey, _cursor.getString(_cursorIndexOfMarketplaceId),
              _cursor.getString(_cursorIndexOfMarketplaceName),
              getStringOrNull(_cursor, _cursorIndexOfMarketplaceCollectionId),
              getStringOrNull(_cursor, _cursorIndexOfCollectionUrl),
              _cursor.isNull(_cursorIndexOfFloorPrice) ? null : _cursor.getDouble(_cursorIndexOfFloorPrice),
              _cursor.getInt(_cursorIndexOfDefault) != 0));
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
