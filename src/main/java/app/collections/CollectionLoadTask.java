/*
 * Loads collection rows and all of their related records as one list of CollectionAndRelations,
 * inside a single database transaction. The cursor is walked twice. The first pass collects every
 * collectionSlug into five slug-keyed maps, and the DAO's populate methods are handed those maps.
 * After a rewind, the second pass builds each CollectionEntity and looks up its related records by
 * the same slug. The query is released only when this task is finalized, not when call() returns.
 */
package app.collections;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import logging.LogTags;
import app.collection.data.CollectionAndRelations;
import app.collection.data.CollectionEntity;
import app.collection.data.CollectionFeaturesEntity;
import app.collection.data.CollectionMarketplaceDataEntity;
import app.collection.data.CollectionStatsEntity;
import app.collection.data.PrimaryAssetContractEntity;
import app.collection.data.WalletCollectionEntity;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable run by the DAO. Each call() re-executes the query bound in the constructor and returns
 * a fresh List of CollectionAndRelations.
 */
public final class CollectionLoadTask implements Callable {
  /**
   * Supplies the database handle and the populate methods that fill the relation maps.
   */
  public final CollectionDaoImpl collectionDao;

  /**
   * Already bound before construction. It is released in finalize(), so it must stay usable for as
   * many call() invocations as the task gets.
   */
  public final RoomSQLiteQuery query;

  public CollectionLoadTask(final CollectionDaoImpl collectionDao, final RoomSQLiteQuery query) {
    this.collectionDao = collectionDao;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    // The main query and every populate query run inside one transaction, so all reads for one
    // result happen together before endTransaction.
    collectionDao.database.beginTransaction();
    try {
      final Cursor cursor = LogTags.query(collectionDao.database, query, true);
      try {
        // Columns are looked up by name, so the SELECT may list them in any order. A missing
        // column throws before any row is read.
        final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(cursor, "collectionSlug");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfDescription1 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfImageUrl1 = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
        final int _cursorIndexOfBannerImageUrl1 = CursorUtil.getColumnIndexOrThrow(cursor, "bannerImageUrl");
        final int _cursorIndexOfSafelistRequestStatus1 = CursorUtil.getColumnIndexOrThrow(cursor, "safelistRequestStatus");
        final int _cursorIndexOfDiscordUrl1 = CursorUtil.getColumnIndexOrThrow(cursor, "discordUrl");
        final int _cursorIndexOfTwitterUsername1 = CursorUtil.getColumnIndexOrThrow(cursor, "twitterUsername");
        final int _cursorIndexOfLikelySpam1 = CursorUtil.getColumnIndexOrThrow(cursor, "likelySpam");
        final int _cursorIndexOfNetwork1 = CursorUtil.getColumnIndexOrThrow(cursor, "network");
        // Each map is keyed by slug. Features and stats hold one value per collection. The other
        // three hold a list per collection.
        final ArrayMap<String, CollectionFeaturesEntity> _collectionMapFeatures = new ArrayMap<String, CollectionFeaturesEntity>();
        final ArrayMap<String, CollectionStatsEntity> _collectionMapStats = new ArrayMap<String, CollectionStatsEntity>();
        final ArrayMap<String, ArrayList<PrimaryAssetContractEntity>> _collectionMapPrimaryAssetContracts = new ArrayMap<String, ArrayList<PrimaryAssetContractEntity>>();
        final ArrayMap<String, ArrayList<WalletCollectionEntity>> _collectionMapWalletCollections = new ArrayMap<String, ArrayList<WalletCollectionEntity>>();
        final ArrayMap<String, ArrayList<CollectionMarketplaceDataEntity>> _collectionMapMarketplaceData = new ArrayMap<String, ArrayList<CollectionMarketplaceDataEntity>>();
        while (cursor.moveToNext()) {
          // The null value is only a placeholder for the populate call to replace. A slug seen on
          // several rows still yields one key.
          _collectionMapFeatures.put(cursor.getString(_cursorIndexOfSlug), null);
          _collectionMapStats.put(cursor.getString(_cursorIndexOfSlug), null);
          final String _tmpKey_1 = cursor.getString(_cursorIndexOfSlug);
          // An existing list is reused, so rows sharing a slug share the same list object. For
          // example, two rows with slug "a" both end up with the one list populated for "a".
          ArrayList<PrimaryAssetContractEntity> _tmpRelation = _collectionMapPrimaryAssetContracts.getOrDefault(_tmpKey_1, null);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<PrimaryAssetContractEntity>();
            _collectionMapPrimaryAssetContracts.put(_tmpKey_1, _tmpRelation);
          }
          final String _tmpKey_2 = cursor.getString(_cursorIndexOfSlug);
          ArrayList<WalletCollectionEntity> _tmpRelation_1 = _collectionMapWalletCollections.getOrDefault(_tmpKey_2, null);
          if (_tmpRelation_1 == null) {
            _tmpRelation_1 = new ArrayList<WalletCollectionEntity>();
            _collectionMapWalletCollections.put(_tmpKey_2, _tmpRelation_1);
          }
          final String _tmpKey_3 = cursor.getString(_cursorIndexOfSlug);
          ArrayList<CollectionMarketplaceDataEntity> _tmpRelation_2 = _collectionMapMarketplaceData.getOrDefault(_tmpKey_3, null);
          if (_tmpRelation_2 == null) {
            _tmpRelation_2 = new ArrayList<CollectionMarketplaceDataEntity>();
            _collectionMapMarketplaceData.put(_tmpKey_3, _tmpRelation_2);
          }
        }
        // Rewinds to before the first row so the second while loop sees every row again from the
        // start.
        cursor.moveToPosition(-1);
        // These calls run after the first pass because they need the complete key sets. The second
        // pass reads back whatever values they leave in the maps.
        collectionDao.populateFeatures(_collectionMapFeatures);
        collectionDao.populateStats(_collectionMapStats);
        collectionDao.populatePrimaryContracts(_collectionMapPrimaryAssetContracts);
        collectionDao.populateWalletCollections(_collectionMapWalletCollections);
        collectionDao.populateMarketplaceData(_collectionMapMarketplaceData);
        // getCount() sizes the list to the number of rows, one result item per row.
        final List<CollectionAndRelations> _result = new ArrayList<CollectionAndRelations>(cursor.getCount());
        while (cursor.moveToNext()) {
          final CollectionEntity _tmpCollection;
          final String _tmpSlug;
          if (cursor.isNull(_cursorIndexOfSlug)) {
            _tmpSlug = null;
          } else {
            _tmpSlug = cursor.getString(_cursorIndexOfSlug);
          }
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDescription1;
          if (cursor.isNull(_cursorIndexOfDescription1)) {
            _tmpDescription1 = null;
          } else {
            _tmpDescription1 = cursor.getString(_cursorIndexOfDescription1);
          }
          final String _tmpImageUrl1;
          if (cursor.isNull(_cursorIndexOfImageUrl1)) {
            _tmpImageUrl1 = null;
          } else {
            _tmpImageUrl1 = cursor.getString(_cursorIndexOfImageUrl1);
          }
          final String _tmpBannerImageUrl1;
          if (cursor.isNull(_cursorIndexOfBannerImageUrl1)) {
            _tmpBannerImageUrl1 = null;
          } else {
            _tmpBannerImageUrl1 = cursor.getString(_cursorIndexOfBannerImageUrl1);
          }
          final String _tmpSafelistRequestStatus1;
          if (cursor.isNull(_cursorIndexOfSafelistRequestStatus1)) {
            _tmpSafelistRequestStatus1 = null;
          } else {
            _tmpSafelistRequestStatus1 = cursor.getString(_cursorIndexOfSafelistRequestStatus1);
          }
          final String _tmpDiscordUrl1;
          if (cursor.isNull(_cursorIndexOfDiscordUrl1)) {
            _tmpDiscordUrl1 = null;
          } else {
            _tmpDiscordUrl1 = cursor.getString(_cursorIndexOfDiscordUrl1);
          }
          final String _tmpTwitterUsername1;
          if (cursor.isNull(_cursorIndexOfTwitterUsername1)) {
            _tmpTwitterUsername1 = null;
          } else {
            _tmpTwitterUsername1 = cursor.getString(_cursorIndexOfTwitterUsername1);
          }
          final boolean _tmpLikelySpam1;
          // Stored as an integer. Any nonzero value becomes true, e.g. 1 gives true and 0 gives
          // false.
          final int _tmp = cursor.getInt(_cursorIndexOfLikelySpam1);
          _tmpLikelySpam1 = _tmp != 0;
          final String _tmpNetwork1;
          if (cursor.isNull(_cursorIndexOfNetwork1)) {
            _tmpNetwork1 = null;
          } else {
            _tmpNetwork1 = cursor.getString(_cursorIndexOfNetwork1);
          }
          _tmpCollection = new CollectionEntity(_tmpSlug,_tmpName,_tmpDescription1,_tmpImageUrl1,_tmpBannerImageUrl1,_tmpSafelistRequestStatus1,_tmpDiscordUrl1,_tmpTwitterUsername1,_tmpLikelySpam1,_tmpNetwork1);
          final CollectionFeaturesEntity _tmpFeaturesCollectionFeaturesEntity;
          // The slug is read again as the key, so a row maps to the same entries it registered in
          // the first pass.
          final String _tmpKey_4 = cursor.getString(_cursorIndexOfSlug);
          _tmpFeaturesCollectionFeaturesEntity = _collectionMapFeatures.getOrDefault(_tmpKey_4, null);
          final CollectionStatsEntity _tmpStatsCollectionStatsEntity;
          final String _tmpKey_5 = cursor.getString(_cursorIndexOfSlug);
          _tmpStatsCollectionStatsEntity = _collectionMapStats.getOrDefault(_tmpKey_5, null);
          final ArrayList<PrimaryAssetContractEntity> _tmpPrimaryAssetContractsCollectionItem;
          final String _tmpKey_6 = cursor.getString(_cursorIndexOfSlug);
          _tmpPrimaryAssetContractsCollectionItem = _collectionMapPrimaryAssetContracts.getOrDefault(_tmpKey_6, null);
          final ArrayList<WalletCollectionEntity> _tmpWalletCollectionCollectionItem;
          final String _tmpKey_7 = cursor.getString(_cursorIndexOfSlug);
          _tmpWalletCollectionCollectionItem = _collectionMapWalletCollections.getOrDefault(_tmpKey_7, null);
          final ArrayList<CollectionMarketplaceDataEntity> _tmpMarketplaceDataCollectionItem;
          final String _tmpKey_8 = cursor.getString(_cursorIndexOfSlug);
          _tmpMarketplaceDataCollectionItem = _collectionMapMarketplaceData.getOrDefault(_tmpKey_8, null);
          // Features and stats may stay null if populate left the placeholder. Each list falls
          // back to a new empty list if no entry is found.
          final CollectionAndRelations _item = new CollectionAndRelations(_tmpCollection,_tmpFeaturesCollectionFeaturesEntity,_tmpStatsCollectionStatsEntity,_tmpPrimaryAssetContractsCollectionItem != null ? _tmpPrimaryAssetContractsCollectionItem : new ArrayList<PrimaryAssetContractEntity>(),_tmpWalletCollectionCollectionItem != null ? _tmpWalletCollectionCollectionItem : new ArrayList<WalletCollectionEntity>(),_tmpMarketplaceDataCollectionItem != null ? _tmpMarketplaceDataCollectionItem : new ArrayList<CollectionMarketplaceDataEntity>());
          _result.add(_item);
        }
        // Reached only after every row is built. An exception skips it, so endTransaction closes
        // the transaction without marking it successful.
        collectionDao.database.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the transaction ends, because this finally is nested inside
        // the outer one.
        cursor.close();
      }
    } finally {
      collectionDao.database.endTransaction();
    }
  }

  @Override
  public final void finalize() {
    // Returns the bound query to Room's pool. Because this happens only at finalization, repeated
    // call() runs can reuse the same bindings.
    query.release();
  }
}
