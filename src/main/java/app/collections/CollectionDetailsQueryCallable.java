/*
 * Runs a collection query and returns one CollectionAndRelations per result row, each holding the
 * collection's own columns plus its features, stats, primary contracts, wallet entries and
 * marketplace data. Everything happens in one database transaction and walks the cursor twice. The
 * first pass registers every collectionSlug as a key in five relation maps. The maps are then
 * handed to the dao's populate methods. The second pass builds each CollectionEntity and reads
 * whatever each map holds for that row's slug. The query is supplied by the caller and is released
 * only when this object is finalized.
 */
package app.collections;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.collection.data.CollectionAndRelations;
import app.collection.data.CollectionEntity;
import app.collection.data.CollectionFeaturesEntity;
import app.collection.data.CollectionMarketplaceDataEntity;
import app.collection.data.CollectionStatsEntity;
import app.collection.data.PrimaryAssetContractEntity;
import app.collection.data.WalletCollectionEntity;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;

@SuppressWarnings("unchecked")
public final class CollectionDetailsQueryCallable implements Callable {
  /**
   * Query with its arguments already bound; call only executes it and never releases it, so the
   * same instance can be called again until finalize runs.
   */
  public final RoomSQLiteQuery query;

  /**
   * Supplies the database for the transaction and the five populate methods that receive the
   * relation maps.
   */
  public final CollectionDaoImpl dao;

  public CollectionDetailsQueryCallable(CollectionDaoImpl __db, RoomSQLiteQuery query) {
    this.dao = __db;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    // One transaction spans the main query and every populate call, so the rows and their
    // relations are read from the same database state.
    final RoomDatabase __db = this.dao.database;
    __db.beginTransaction();
    try {
      Cursor _cursor = DBUtil.query(__db, this.query, true, null);
      try {
        // Each index is looked up by column name once before any row is read;
        // getColumnIndexOrThrow throws if the query's result lacks that column.
        int _cursorIndexOfCollectionSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionSlug");
        int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        int _cursorIndexOfBannerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImageUrl");
        int _cursorIndexOfSafelistRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "safelistRequestStatus");
        int _cursorIndexOfDiscordUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "discordUrl");
        int _cursorIndexOfTwitterUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterUsername");
        int _cursorIndexOfLikelySpam = CursorUtil.getColumnIndexOrThrow(_cursor, "likelySpam");
        int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
        // One map per relation, all keyed by collectionSlug: features and stats hold one value per
        // slug, the other three hold a list per slug.
        ArrayMap<String, CollectionFeaturesEntity> _arrayMapCollectionFeaturesEntity = new ArrayMap<String, CollectionFeaturesEntity>();
        ArrayMap<String, CollectionStatsEntity> _arrayMapCollectionStatsEntity = new ArrayMap<String, CollectionStatsEntity>();
        ArrayMap<String, ArrayList<PrimaryAssetContractEntity>> _arrayMapPrimaryAssetContractEntity = new ArrayMap<String, ArrayList<PrimaryAssetContractEntity>>();
        ArrayMap<String, ArrayList<WalletCollectionEntity>> _arrayMapWalletCollectionEntity = new ArrayMap<String, ArrayList<WalletCollectionEntity>>();
        ArrayMap<String, ArrayList<CollectionMarketplaceDataEntity>> _arrayMapCollectionMarketplaceDataEntity = new ArrayMap<String, ArrayList<CollectionMarketplaceDataEntity>>();
        // First pass only collects keys; no entity is built here.
        while (_cursor.moveToNext()) {
          String _tmpKey = _cursor.getString(_cursorIndexOfCollectionSlug);
          CollectionFeaturesEntity _tmpRelation = null;
          // Features and stats get a null placeholder, so the slug is present as a key for the
          // populate call; a repeated slug just puts null again.
          _arrayMapCollectionFeaturesEntity.put(_tmpKey, _tmpRelation);
          String _tmpKey1 = _cursor.getString(_cursorIndexOfCollectionSlug);
          CollectionStatsEntity _tmpRelation1 = null;
          _arrayMapCollectionStatsEntity.put(_tmpKey1, _tmpRelation1);
          String _tmpKey2 = _cursor.getString(_cursorIndexOfCollectionSlug);
          // For list relations an existing list is kept and not replaced, so a slug appearing on
          // several rows still maps to a single list.
          if (_arrayMapPrimaryAssetContractEntity.getOrDefault(_tmpKey2, null) == null) {
            _arrayMapPrimaryAssetContractEntity.put(_tmpKey2, new ArrayList<PrimaryAssetContractEntity>());
          }
          String _tmpKey3 = _cursor.getString(_cursorIndexOfCollectionSlug);
          if (_arrayMapWalletCollectionEntity.getOrDefault(_tmpKey3, null) == null) {
            _arrayMapWalletCollectionEntity.put(_tmpKey3, new ArrayList<WalletCollectionEntity>());
          }
          String _tmpKey4 = _cursor.getString(_cursorIndexOfCollectionSlug);
          if (_arrayMapCollectionMarketplaceDataEntity.getOrDefault(_tmpKey4, null) == null) {
            _arrayMapCollectionMarketplaceDataEntity.put(_tmpKey4, new ArrayList<CollectionMarketplaceDataEntity>());
          }
        }
        // Rewinds to before the first row; without this the second moveToNext loop would start
        // past the end and return an empty result.
        _cursor.moveToPosition(-1);
        // Relations are fetched only after the first pass has finished, because each call receives
        // the complete key set at once rather than one slug at a time.
        this.dao.populateFeatures(_arrayMapCollectionFeaturesEntity);
        this.dao.populateStats(_arrayMapCollectionStatsEntity);
        this.dao.populatePrimaryContracts(_arrayMapPrimaryAssetContractEntity);
        this.dao.populateWalletCollections(_arrayMapWalletCollectionEntity);
        this.dao.populateMarketplaceData(_arrayMapCollectionMarketplaceDataEntity);
        // Sized to the row count: the result has exactly one entry per row, in cursor order, even
        // when two rows share a slug.
        final ArrayList<CollectionAndRelations> _result = new ArrayList<CollectionAndRelations>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CollectionAndRelations _item;
          final CollectionEntity _tmpCollection;
          final String _tmpSlug;
          // Nullable text columns become null for SQL NULL and the stored string otherwise; the
          // same pattern repeats for each string field below.
          if (_cursor.isNull(_cursorIndexOfCollectionSlug)) {
            _tmpSlug = null;
          } else {
            _tmpSlug = _cursor.getString(_cursorIndexOfCollectionSlug);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName_1)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName_1);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final String _tmpBannerImageUrl;
          if (_cursor.isNull(_cursorIndexOfBannerImageUrl)) {
            _tmpBannerImageUrl = null;
          } else {
            _tmpBannerImageUrl = _cursor.getString(_cursorIndexOfBannerImageUrl);
          }
          final String _tmpSafelistRequestStatus;
          if (_cursor.isNull(_cursorIndexOfSafelistRequestStatus)) {
            _tmpSafelistRequestStatus = null;
          } else {
            _tmpSafelistRequestStatus = _cursor.getString(_cursorIndexOfSafelistRequestStatus);
          }
          final String _tmpDiscordUrl;
          if (_cursor.isNull(_cursorIndexOfDiscordUrl)) {
            _tmpDiscordUrl = null;
          } else {
            _tmpDiscordUrl = _cursor.getString(_cursorIndexOfDiscordUrl);
          }
          final String _tmpTwitterUsername;
          if (_cursor.isNull(_cursorIndexOfTwitterUsername)) {
            _tmpTwitterUsername = null;
          } else {
            _tmpTwitterUsername = _cursor.getString(_cursorIndexOfTwitterUsername);
          }
          final boolean _tmpLikelySpam;
          final int _tmp;
          // likelySpam is stored as an integer and any nonzero value reads as true, so 1 gives
          // true and 0 gives false.
          _tmp = _cursor.getInt(_cursorIndexOfLikelySpam);
          _tmpLikelySpam = _tmp != 0;
          final String _tmpNetwork;
          if (_cursor.isNull(_cursorIndexOfNetwork)) {
            _tmpNetwork = null;
          } else {
            _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
          }
          _tmpCollection = new CollectionEntity(_tmpSlug,_tmpName,_tmpDescription,_tmpImageUrl,_tmpBannerImageUrl,_tmpSafelistRequestStatus,_tmpDiscordUrl,_tmpTwitterUsername,_tmpLikelySpam,_tmpNetwork);
          final CollectionFeaturesEntity _tmpFeatures;
          String _tmpKey_1 = _cursor.getString(_cursorIndexOfCollectionSlug);
          // A slug whose map value is still the null placeholder yields null features, and
          // likewise null stats below.
          _tmpFeatures = _arrayMapCollectionFeaturesEntity.getOrDefault(_tmpKey_1, null);
          final CollectionStatsEntity _tmpStats;
          String _tmpKey_2 = _cursor.getString(_cursorIndexOfCollectionSlug);
          _tmpStats = _arrayMapCollectionStatsEntity.getOrDefault(_tmpKey_2, null);
          final ArrayList<PrimaryAssetContractEntity> _tmpPrimaryAssetContractsCollection;
          String _tmpKey_3 = _cursor.getString(_cursorIndexOfCollectionSlug);
          ArrayList<PrimaryAssetContractEntity> _tmp_1 = _arrayMapPrimaryAssetContractEntity.getOrDefault(_tmpKey_3, null);
          // List relations fall back to a fresh empty list when the map holds no list for the
          // slug, so CollectionAndRelations never receives a null list.
          if (_tmp_1 == null) {
            _tmp_1 = new ArrayList<PrimaryAssetContractEntity>();
          }
          _tmpPrimaryAssetContractsCollection = _tmp_1;
          final ArrayList<WalletCollectionEntity> _tmpWalletCollection;
          String _tmpKey_4 = _cursor.getString(_cursorIndexOfCollectionSlug);
          ArrayList<WalletCollectionEntity> _tmp_2 = _arrayMapWalletCollectionEntity.getOrDefault(_tmpKey_4, null);
          if (_tmp_2 == null) {
            _tmp_2 = new ArrayList<WalletCollectionEntity>();
          }
          _tmpWalletCollection = _tmp_2;
          final ArrayList<CollectionMarketplaceDataEntity> _tmpMarketplaces;
          String _tmpKey_5 = _cursor.getString(_cursorIndexOfCollectionSlug);
          ArrayList<CollectionMarketplaceDataEntity> _tmp_3 = _arrayMapCollectionMarketplaceDataEntity.getOrDefault(_tmpKey_5, null);
          if (_tmp_3 == null) {
            _tmp_3 = new ArrayList<CollectionMarketplaceDataEntity>();
          }
          _tmpMarketplaces = _tmp_3;
          _item = new CollectionAndRelations(_tmpCollection,_tmpFeatures,_tmpStats,_tmpPrimaryAssetContractsCollection,_tmpWalletCollection,_tmpMarketplaces);
          _result.add(_item);
        }
        // Marked successful only after every row is built; an exception anywhere earlier reaches
        // endTransaction without this mark and the transaction is not committed.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the outer finally ends the transaction, on both the success
        // and the exception path.
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void finalize() {
    // Returns the bound query to Room's pool when the garbage collector finalizes this callable,
    // not at the end of each call.
    query.release();
  }
}
