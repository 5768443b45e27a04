/*
 * Room DAO for listing summaries in the listings table (collectionId, totalListings) and for
 * per-collection listing rows in collection_listings. Writes go through CoroutinesRoom.execute,
 * each in its own transaction, and finish through the supplied Continuation. Reads either return a
 * Flow, which re-runs when either table changes, or run once with a cancellation signal.
 * loadListingsInto is a helper that fills caller-owned lists in place and splits large key sets
 * into chunks.
 */
package app.collections;
import androidx.room.util.DBUtil;
import android.os.CancellationSignal;
import java.util.List;
import app.collection.data.WatchedCollectionEntity;

import android.database.Cursor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import logging.LogTags;
import app.collection.data.CollectionListingEntity;
import app.collection.data.CollectionListingsEntity;
import kotlinx.coroutines.flow.Flow;
import androidx.collection.ArrayMap;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.room.EntityUpsertionAdapter;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;

public final class ListingDaoImpl implements UpdatesDao {
  public final RoomDatabase database;
  /**
   * INSERT OR IGNORE adapter. A row that conflicts with an existing key is skipped rather than
   * raising an error.
   */
  public final ListingInsertIgnoreAdapter __insertionAdapterOfCollectionListingsEntity;
  /**
   * UPDATE OR ABORT adapter. It matches rows by collectionId and is used by update and updateAll.
   */
  public final ListingUpdateOrAbortAdapter __updateAdapterOfCollectionListingsEntity;

  /**
   * Shared DELETE statement that clears a collection's listings summary. It is acquired and
   * released around each clearUpdates run.
   */
  public final ListingDeleteByCollectionStatement listingDeleteByCollectionStatement;

  /**
   * Room's upsert combines a plain insert and a plain update. It tries the insert first and falls
   * back to the update when the insert hits a unique constraint conflict.
   */
  public final EntityUpsertionAdapter __upsertAdapterOfCollectionListingsEntity;

  public ListingDaoImpl(final RoomDatabase database) {
    this.database = database;
    // These adapters are created but not kept.
    this.__insertionAdapterOfCollectionListingsEntity = new ListingInsertIgnoreAdapter(database);
    new ListingDeleteAdapter(database);
    this.__updateAdapterOfCollectionListingsEntity = new ListingUpdateOrAbortAdapter(database);
    this.listingDeleteByCollectionStatement = new ListingDeleteByCollectionStatement(database);
    this.__upsertAdapterOfCollectionListingsEntity = new EntityUpsertionAdapter(new ListingInsertAdapter(database),new ListingUpdateAdapter(database));
  }

  @Override
  public Object upsert(final CollectionListingsEntity listings,
      final Continuation continuation) {
    // The upsert runs in its own transaction, so the insert attempt and any fallback update commit
    // together.
    final CollectionListingsEntity entity = (CollectionListingsEntity) listings;
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          __upsertAdapterOfCollectionListingsEntity.upsert(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow observeUpdates(final String collectionId) {
    final String _sql = "SELECT * FROM listings WHERE collectionId = ?";
    // The acquired query is bound once here and then owned by the Flow's callable. Each table
    // invalidation re-runs it with the same collectionId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, collectionId);
    // Passing true makes the Flow's query run in a transaction. Listing both tables makes a write
    // to either one trigger a re-emission.
    return CoroutinesRoom.createFlow(database, true, new String[] {"collection_listings","listings"}, new ListingsQueryCallable(this,_statement));
  }

  @Override
  public Flow observeListings(final String collectionId) {
    final String _sql = "SELECT * FROM listings WHERE collectionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, collectionId);
    // The summary row and its listings are read together, so a write to either table triggers it.
    return CoroutinesRoom.createFlow(database, true, new String[] {"collection_listings","listings"}, new CollectionWithListingsCallable(this, _statement));
  }

  @Override
  public Object clearUpdates(final String collectionId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired for this call and bound fresh each time, so earlier
        // bindings do not carry over.
        final SupportSQLiteStatement _stmt = listingDeleteByCollectionStatement.acquire();
        int _argIndex = 1;
        // A null id is bound as NULL. In SQL, "collectionId = NULL" matches no rows, so nothing is
        // deleted.
        if (collectionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, collectionId);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Released after endTransaction so the statement can be reused by the next clearUpdates
          // call.
          listingDeleteByCollectionStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Appends every collection_listings row whose collectionId is a key of map to that key's list.
   * It returns nothing: results go into the caller's list objects, and rows whose key is absent or
   * maps to a null list are skipped.
   */
  public final void loadListingsInto(final ArrayMap<String, ArrayList<CollectionListingEntity>> map) {
    KeySet_index: {
      final Set<String> set = map.keySet();
      // With no keys there is nothing to query, so no SQL is issued.
      if (set.isEmpty()) {
        return;
      }
      // Large key sets are queried in chunks of 999 bind arguments.
      if (map.size() > 999) {
        // Each chunk copies keys together with the caller's list objects, so the recursive calls
        // fill the original lists. For example, 2500 keys are handled as chunks of 999, 999 and
        // 502.
        ArrayMap<String, ArrayList<CollectionListingEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<CollectionListingEntity>>(999);
        int _tmpInnerMapKeyAccumulator = 0;
        for (int i = 0, size = map.size(); i < size; i++) {
          final String key = map.keyAt(i);
          final ArrayList<CollectionListingEntity> value = map.valueAt(i);
          _tmpInnerMap.put(key, value);
          _tmpInnerMapKeyAccumulator++;
          if (_tmpInnerMapKeyAccumulator == 999) {
            loadListingsInto(_tmpInnerMap);
            _tmpInnerMap = new ArrayMap<String, ArrayList<CollectionListingEntity>>(999);
            _tmpInnerMapKeyAccumulator = 0;
          }
        }
        if (_tmpInnerMapKeyAccumulator > 0) {
          loadListingsInto(_tmpInnerMap);
        }
        // Leaves the labelled block after the chunked calls, so the single-query path below runs
        // only for maps of 999 keys or fewer.
        break KeySet_index;
      }
      final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`collectionId`,`tokenId`,`tokenName`,`imageUrl`,`price`,`marketplace`,`marketplaceUrl` FROM `collection_listings` WHERE `collectionId` IN (");
      final int _inputSize = set.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // The argument count equals the key count. Keys are bound in the set's iteration order
      // starting at index 1, and a null key is bound as NULL.
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
      int _argIndex = 1;
      for (String _item : set) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      final Cursor _cursor = LogTags.query(database, _stmt, false);
      try {
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "collectionId");
        // If the result has no collectionId column, rows cannot be matched to keys, so the method
        // returns without adding anything.
        if (_itemKeyIndex == -1) {
          return;
        }
        // Fixed positions follow the column order of the SELECT above, from id at 0 to
        // marketplaceUrl at 7.
        final int _cursorIndexOfId = 0;
        final int _cursorIndexOfCollectionId = 1;
        final int _cursorIndexOfTokenId = 2;
        final int _cursorIndexOfTokenName = 3;
        final int _cursorIndexOfImageUrl = 4;
        final int _cursorIndexOfPrice = 5;
        final int _cursorIndexOfMarketplace = 6;
        final int _cursorIndexOfMarketplaceUrl = 7;
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<CollectionListingEntity> _tmpRelation = map.getOrDefault(_tmpKey, null);
          if (_tmpRelation != null) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCollectionId;
            if (_cursor.isNull(_cursorIndexOfCollectionId)) {
              _tmpCollectionId = null;
            } else {
              _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
            }
            final String _tmpTokenId;
            if (_cursor.isNull(_cursorIndexOfTokenId)) {
              _tmpTokenId = null;
            } else {
              _tmpTokenId = _cursor.getString(_cursorIndexOfTokenId);
            }
            final String _tmpTokenName;
            if (_cursor.isNull(_cursorIndexOfTokenName)) {
              _tmpTokenName = null;
            } else {
              _tmpTokenName = _cursor.getString(_cursorIndexOfTokenName);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            // Price is read as a float with no null check, unlike the text columns.
            final float _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
            final String _tmpMarketplace;
            if (_cursor.isNull(_cursorIndexOfMarketplace)) {
              _tmpMarketplace = null;
            } else {
              _tmpMarketplace = _cursor.getString(_cursorIndexOfMarketplace);
            }
            final String _tmpMarketplaceUrl;
            if (_cursor.isNull(_cursorIndexOfMarketplaceUrl)) {
              _tmpMarketplaceUrl = null;
            } else {
              _tmpMarketplaceUrl = _cursor.getString(_cursorIndexOfMarketplaceUrl);
            }
            final CollectionListingEntity _item_1 = new CollectionListingEntity(_tmpId,_tmpCollectionId,_tmpTokenId,_tmpTokenName,_tmpImageUrl,_tmpPrice,_tmpMarketplace,_tmpMarketplaceUrl);
            _tmpRelation.add(_item_1);
          }
        }
      } finally {
        _cursor.close();
      }
    }
  }

  @Override
  public final Object insert(final CollectionListingsEntity item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // With the OR IGNORE adapter, an insert that conflicts leaves the existing row
          // unchanged.
          final Long _result = __insertionAdapterOfCollectionListingsEntity.insertAndReturnId(item);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Object insertAll(final List<? extends CollectionListingsEntity> items, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        database.beginTransaction();
        try {
          // All items are inserted in one transaction, so either the whole batch commits or none
          // of it does. The returned ids follow the order of items.
          final List<Long> _result = __insertionAdapterOfCollectionListingsEntity.insertAndReturnIdsList(items);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Object update(final CollectionListingsEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          __updateAdapterOfCollectionListingsEntity.handle(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Object updateAll(final List<? extends CollectionListingsEntity> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Every item is updated within the same transaction. An ABORT from any one of them
          // throws, and the transaction is then not marked successful.
          __updateAdapterOfCollectionListingsEntity.handleMultiple(items);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Object fetch(final WatchedCollectionEntity collection, final Continuation<? super List<? extends CollectionListingsEntity>> $completion) {
    final String _sql = "SELECT * FROM `listings` WHERE `collectionId` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, collection.collectionId);
    // Lets the read be cancelled along with its coroutine. Passing false runs the query without a
    // transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CollectionListingsEntity>>() {
      @Override
      public List<CollectionListingsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
          final int _cursorIndexOfTotalListings = CursorUtil.getColumnIndexOrThrow(_cursor, "totalListings");
          // Each row becomes one summary entity. totalListings is read with getInt.
          final List<CollectionListingsEntity> _result = new ArrayList<CollectionListingsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpCollectionId;
            if (_cursor.isNull(_cursorIndexOfCollectionId)) {
              _tmpCollectionId = null;
            } else {
              _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
            }
            final int _tmpTotalListings = _cursor.getInt(_cursorIndexOfTotalListings);
            _result.add(new CollectionListingsEntity(_tmpCollectionId, _tmpTotalListings));
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released after the single read, so the callable cannot run twice.
          _statement.release();
        }
      }
    }, $completion);
  }
}
