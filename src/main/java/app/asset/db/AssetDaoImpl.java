package app.asset.db;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;

import androidx.room.util.StringUtil;

import logging.LogTags;

import androidx.room.EntityUpsertionAdapter;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import app.asset.model.AssetEntity;
import app.asset.model.AssetWalletEntity;
import app.asset.model.TraitEntity;

import androidx.collection.ArrayMap;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

/**
 * Database access for assets. Each write runs in its own transaction, and each query binds its
 * arguments by position to "?" placeholders.
 */
public final class AssetDaoImpl implements AssetDao {

    public final RoomDatabase __db;

    public final AssetInsertOrIgnoreAdapter insertOrIgnoreAdapter;

    public final EntityUpsertionAdapter upsertionAdapter;

    public final DeleteByWalletStatement deleteByWalletStatement;

    public final DeleteByCollectionAndWalletStatement deleteByCollectionAndWalletStatement;

    public final UpdateEstimatedValueStatement updateEstimatedValueStatement;

    public AssetDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.insertOrIgnoreAdapter = new AssetInsertOrIgnoreAdapter(db);
        new AssetDeleteAdapter(db);
        new AssetUpdateOrAbortAdapter(db);
        this.deleteByWalletStatement = new DeleteByWalletStatement(db);
        this.deleteByCollectionAndWalletStatement = new DeleteByCollectionAndWalletStatement(db);
        this.updateEstimatedValueStatement = new UpdateEstimatedValueStatement(db);
        // Upserts go through a helper built from the plain insert adapter and the update adapter,
        // not from the insert-or-ignore adapter.
        this.upsertionAdapter = new EntityUpsertionAdapter(new AssetInsertAdapter(db), new AssetUpdateAdapter(db));
    }

    @Override
    public final Flow getByCompositeId(final String compositeId) {
        final String _sql = "SELECT * FROM assets WHERE compositeId = ?";
        // One argument slot for the single placeholder. A null id is bound as NULL, and
        // "compositeId = NULL" matches no row in SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (compositeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, compositeId);
        }
        // The table list names every table whose changes re-run this query, so edits to traits or
        // asset_wallets also emit a new value.
        return CoroutinesRoom.createFlow(__db, true, new String[]{"traits",
                "asset_wallets", "assets"}, new SingleAssetQuery(this, _statement));
    }

    @Override
    public final Flow getByCollectionSlug(final String slug) {
        final String _sql = "SELECT * FROM assets WHERE collectionSlug = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, slug);
        // Same table list as getByCompositeId, so trait or wallet changes refresh the list too.
        return CoroutinesRoom.createFlow(__db, true, new String[]{"traits",
                "asset_wallets", "assets"}, new AssetListQuery(this, _statement));
    }

    @Override
    public final Object insertAndGetIds(final List<? extends AssetEntity> assets,
                                  Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(__db, true,
                new Callable<List<Long>>() {
                    @Override
                    public List<Long> call() throws Exception {
                        // All rows share one transaction. If any insert throws, success is never
                        // marked and none of the rows are committed.
                        __db.beginTransaction();
                        try {
                            final List<Long> _result = insertOrIgnoreAdapter.insertAndReturnIdsList(assets);
                            __db.setTransactionSuccessful();
                            return _result;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                }, continuation);
    }

    @Override
    public final Object upsert(final Object asset, Continuation continuation) {
        // The asset arrives as Object and is cast to AssetEntity. Any other type fails with
        // ClassCastException before a transaction starts.
        return CoroutinesRoom.execute(__db, true,
                new UpsertCallable(this, (AssetEntity) asset), continuation);
    }

    @Override
    public final Object updateEstimatedValue(final String compositeId, final Double estimatedValue,
                                       Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        final SupportSQLiteStatement _updateEstimatedValueStatement = updateEstimatedValueStatement.acquire();
                        // Argument 1 is the new value and argument 2 the row key, matching "SET
                        // estimatedValue = ? WHERE compositeId = ?". A null estimatedValue clears
                        // the column.
                        int _argIndex = 1;
                        if (estimatedValue == null) {
                            _updateEstimatedValueStatement.bindNull(_argIndex);
                        } else {
                            _updateEstimatedValueStatement.bindDouble(_argIndex, estimatedValue);
                        }
                        _argIndex = 2;
                        // A null compositeId binds NULL, which matches no row, so the update
                        // changes nothing.
                        if (compositeId == null) {
                            _updateEstimatedValueStatement.bindNull(_argIndex);
                        } else {
                            _updateEstimatedValueStatement.bindString(_argIndex, compositeId);
                        }
                        __db.beginTransaction();
                        try {
                            _updateEstimatedValueStatement.executeUpdateDelete();
                            __db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            __db.endTransaction();
                            // The shared statement is released for reuse only after the
                            // transaction ends, even when the update throws.
                            updateEstimatedValueStatement.release(_updateEstimatedValueStatement);
                        }
                    }
                }, continuation);
    }

    @Override
    public final Object deleteByWallet(final String walletAddress,
                                 Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        final SupportSQLiteStatement _deleteByWalletStatement = deleteByWalletStatement.acquire();
                        int _argIndex = 1;
                        // A null walletAddress binds NULL. "walletAddress = NULL" is never true,
                        // so nothing is deleted.
                        if (walletAddress == null) {
                            _deleteByWalletStatement.bindNull(_argIndex);
                        } else {
                            _deleteByWalletStatement.bindString(_argIndex, walletAddress);
                        }
                        // Only rows in assets are removed; this statement leaves the matching
                        // asset_wallets rows in place.
                        __db.beginTransaction();
                        try {
                            _deleteByWalletStatement.executeUpdateDelete();
                            __db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            __db.endTransaction();
                            deleteByWalletStatement.release(_deleteByWalletStatement);
                        }
                    }
                }, continuation);
    }

    @Override
    public final Object deleteByCollectionAndWallet(final String walletAddress, final String collectionSlug,
                                              Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        // Placeholders are bound in SQL order, collectionSlug first, even though
                        // walletAddress comes first in the parameter list.
                        final SupportSQLiteStatement _deleteByCollectionAndWalletStatement = deleteByCollectionAndWalletStatement.acquire();
                        int _argIndex = 1;
                        if (collectionSlug == null) {
                            _deleteByCollectionAndWalletStatement.bindNull(_argIndex);
                        } else {
                            _deleteByCollectionAndWalletStatement.bindString(_argIndex, collectionSlug);
                        }
                        _argIndex = 2;
                        if (walletAddress == null) {
                            _deleteByCollectionAndWalletStatement.bindNull(_argIndex);
                        } else {
                            _deleteByCollectionAndWalletStatement.bindString(_argIndex, walletAddress);
                        }
                        __db.beginTransaction();
                        try {
                            _deleteByCollectionAndWalletStatement.executeUpdateDelete();
                            __db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            __db.endTransaction();
                            deleteByCollectionAndWalletStatement.release(_deleteByCollectionAndWalletStatement);
                        }
                    }
                }, continuation);
    }

    /**
     * Appends to each list in _map the trait rows whose assetCompositeId equals that key. Lists
     * are changed in place, and a key with no traits keeps its list as it was.
     */
    public final void fillTraitsMap(final ArrayMap<String, ArrayList<TraitEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // With no keys there is nothing to look up, so no query runs.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // 999 is the classic SQLite default limit on host parameters per statement. Larger maps
        // are split so that each query stays within it.
        if (_map.size() > 999) {
            // Process the keys in batches of 999.
            ArrayMap<String, ArrayList<TraitEntity>> _tmpInnerMap = new ArrayMap<>(999);
            final int _limit = _map.size();
            int _mapIndex = 0;
            int _tmpIndex = 0;
            while (_mapIndex < _limit) {
                // The batch holds the same list objects as _map, so traits added by the recursive
                // call land in _map and no copy-back is needed.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                if (++_tmpIndex == 999) {
                    fillTraitsMap(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpIndex = 0;
                }
            }
            // Flushes the last, partial batch. This is skipped when the key count is an exact
            // multiple of 999.
            if (_tmpIndex > 0) {
                fillTraitsMap(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `assetCompositeId`,`count`,`type`,`value` FROM `traits` WHERE `assetCompositeId` IN (");
        final int _inputSize = __mapKeySet.size();
        // One placeholder per key, so the argument count equals the number of keys, and keys bind
        // at positions 1..n in key-set order.
        StringUtil.appendPlaceholders(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final String _item : __mapKeySet) {
            // A null key binds NULL, which matches nothing in an IN list, so its list stays
            // unchanged.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = LogTags.query(__db, _statement, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "assetCompositeId");
            // If the result has no assetCompositeId column, every list is left untouched.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed positions follow the column order of the SELECT above; reorder both
            // together.
            final int _cursorIndexOfAssetCompositeId = 0;
            final int _cursorIndexOfCount = 1;
            final int _cursorIndexOfType = 2;
            final int _cursorIndexOfValue = 3;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Several rows for one asset are all appended to the same list.
                final ArrayList<TraitEntity> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final TraitEntity _item_1;
                    final String _tmpAssetCompositeId;
                    if (_cursor.isNull(_cursorIndexOfAssetCompositeId)) {
                        _tmpAssetCompositeId = null;
                    } else {
                        _tmpAssetCompositeId = _cursor.getString(_cursorIndexOfAssetCompositeId);
                    }
                    final int _tmpCount;
                    _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    final String _tmpValue;
                    if (_cursor.isNull(_cursorIndexOfValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _cursor.getString(_cursorIndexOfValue);
                    }
                    _item_1 = new TraitEntity(_tmpAssetCompositeId, _tmpCount, _tmpType, _tmpValue);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Closed in finally, which also covers the early return above.
            _cursor.close();
        }
    }

    /**
     * Sets each key of _map to the asset_wallets row whose compositeId equals that key. With at
     * most 999 keys, a key with no row keeps its current value.
     */
    public final void fillWalletsMap(final ArrayMap<String, AssetWalletEntity> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Process the keys in batches of 999 and copy each batch's results back.
            ArrayMap<String, AssetWalletEntity> _tmpInnerMap = new ArrayMap<>(999);
            final int _limit = _map.size();
            int _mapIndex = 0;
            int _tmpIndex = 0;
            while (_mapIndex < _limit) {
                // Batch entries start as null and are copied back with putAll whether or not a row
                // was found. After batching, a key with no wallet row therefore maps to null.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                if (++_tmpIndex == 999) {
                    fillWalletsMap(_tmpInnerMap);
                    // Unlike traits, results are new objects stored in the batch map, so they must
                    // be copied into _map.
                    _map.putAll((java.util.Map) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                fillWalletsMap(_tmpInnerMap);
                _map.putAll((java.util.Map) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `contractAddress`,`tokenId`,`walletAddress`,`compositeId` FROM `asset_wallets` WHERE `compositeId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final String _item : __mapKeySet) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = LogTags.query(__db, _statement, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "compositeId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfContractAddress = 0;
            final int _cursorIndexOfTokenId = 1;
            final int _cursorIndexOfWalletAddress = 2;
            final int _cursorIndexOfCompositeId = 3;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    final AssetWalletEntity _item_1;
                    final String _tmpContractAddress;
                    if (_cursor.isNull(_cursorIndexOfContractAddress)) {
                        _tmpContractAddress = null;
                    } else {
                        _tmpContractAddress = _cursor.getString(_cursorIndexOfContractAddress);
                    }
                    final String _tmpTokenId;
                    if (_cursor.isNull(_cursorIndexOfTokenId)) {
                        _tmpTokenId = null;
                    } else {
                        _tmpTokenId = _cursor.getString(_cursorIndexOfTokenId);
                    }
                    final String _tmpWalletAddress;
                    if (_cursor.isNull(_cursorIndexOfWalletAddress)) {
                        _tmpWalletAddress = null;
                    } else {
                        _tmpWalletAddress = _cursor.getString(_cursorIndexOfWalletAddress);
                    }
                    final String _tmpCompositeId;
                    if (_cursor.isNull(_cursorIndexOfCompositeId)) {
                        _tmpCompositeId = null;
                    } else {
                        _tmpCompositeId = _cursor.getString(_cursorIndexOfCompositeId);
                    }
                    _item_1 = new AssetWalletEntity(_tmpContractAddress, _tmpTokenId, _tmpWalletAddress, _tmpCompositeId);
                    // put overwrites, so if several wallet rows share a compositeId, the last row
                    // read wins.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Plain INSERT of every assets column. Bind positions 1..12 follow the column list in
     * createQuery.
     */
    public static final class AssetInsertAdapter extends EntityInsertionAdapter {

        public AssetInsertAdapter(RoomDatabase supportDatabase) {
            super(supportDatabase);
        }

        @Override
        public final String createQuery() {
            return "INSERT INTO `assets` (`collectionSlug`,`id`,`contractAddress`,`tokenId`,`name`,`imageUrl`,`animationUrl`,`lastSalePrice`,`permalink`,`rarityRank`,`estimatedValue`,`compositeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object value) {
            final AssetEntity entity = (AssetEntity) value;
            if (entity.getCollectionSlug() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getCollectionSlug());
            }

            // The id column is filled from numericId.
            if (entity.numericId == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, entity.numericId);
            }

            if (entity.getContractAddress() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, entity.getContractAddress());
            }

            if (entity.getTokenId() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, entity.getTokenId());
            }

            if (entity.getName() == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, entity.getName());
            }

            if (entity.getImageUrl() == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, entity.getImageUrl());
            }

            if (entity.getAnimationUrl() == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, entity.getAnimationUrl());
            }

            if (entity.getLastSalePrice() == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, entity.getLastSalePrice());
            }

            if (entity.getPermalink() == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, entity.getPermalink());
            }

            if (entity.getRarityRank() == null) {
                statement.bindNull(10);
            } else {
                statement.bindLong(10, entity.getRarityRank());
            }

            if (entity.getEstimatedValue() == null) {
                statement.bindNull(11);
            } else {
                statement.bindDouble(11, entity.getEstimatedValue());
            }

            if (entity.getCompositeId() == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, entity.getCompositeId());
            }

        }
    }

    /**
     * Updates the row whose compositeId equals the entity's own. Positions 1..12 set the columns,
     * and position 13 is the WHERE key.
     */
    public static final class AssetUpdateAdapter extends EntityDeletionOrUpdateAdapter {

        public AssetUpdateAdapter(RoomDatabase supportDatabase) {
            super(supportDatabase);
        }

        @Override
        public final String createQuery() {
            return "UPDATE `assets` SET `collectionSlug` = ?,`id` = ?,`contractAddress` = ?,`tokenId` = ?,`name` = ?,`imageUrl` = ?,`animationUrl` = ?,`lastSalePrice` = ?,`permalink` = ?,`rarityRank` = ?,`estimatedValue` = ?,`compositeId` = ? WHERE `compositeId` = ?";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object value) {
            final AssetEntity entity = (AssetEntity) value;
            if (entity.getCollectionSlug() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getCollectionSlug());
            }

            if (entity.numericId == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, entity.numericId);
            }

            if (entity.getContractAddress() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, entity.getContractAddress());
            }

            if (entity.getTokenId() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, entity.getTokenId());
            }

            if (entity.getName() == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, entity.getName());
            }

            if (entity.getImageUrl() == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, entity.getImageUrl());
            }

            if (entity.getAnimationUrl() == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, entity.getAnimationUrl());
            }

            if (entity.getLastSalePrice() == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, entity.getLastSalePrice());
            }

            if (entity.getPermalink() == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, entity.getPermalink());
            }

            if (entity.getRarityRank() == null) {
                statement.bindNull(10);
            } else {
                statement.bindLong(10, entity.getRarityRank());
            }

            if (entity.getEstimatedValue() == null) {
                statement.bindNull(11);
            } else {
                statement.bindDouble(11, entity.getEstimatedValue());
            }

            if (entity.getCompositeId() == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, entity.getCompositeId());
            }

            // compositeId is bound both as the new value and as the key, so this update never
            // changes an asset's compositeId.
            if (entity.getCompositeId() == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, entity.getCompositeId());
            }

        }
    }

    /**
     * A row that breaks a unique, primary-key, NOT NULL or CHECK constraint is skipped instead of
     * raising an error.
     */
    public static final class AssetInsertOrIgnoreAdapter extends EntityInsertionAdapter {

        public AssetInsertOrIgnoreAdapter(RoomDatabase supportDatabase) {
            super(supportDatabase);
        }

        @Override
        public final String createQuery() {
            return "INSERT OR IGNORE INTO `assets` (`collectionSlug`,`id`,`contractAddress`,`tokenId`,`name`,`imageUrl`,`animationUrl`,`lastSalePrice`,`permalink`,`rarityRank`,`estimatedValue`,`compositeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object value) {
            final AssetEntity entity = (AssetEntity) value;
            if (entity.getCollectionSlug() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getCollectionSlug());
            }

            if (entity.numericId == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, entity.numericId);
            }

            if (entity.getContractAddress() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, entity.getContractAddress());
            }

            if (entity.getTokenId() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, entity.getTokenId());
            }

            if (entity.getName() == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, entity.getName());
            }

            if (entity.getImageUrl() == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, entity.getImageUrl());
            }

            if (entity.getAnimationUrl() == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, entity.getAnimationUrl());
            }

            if (entity.getLastSalePrice() == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, entity.getLastSalePrice());
            }

            if (entity.getPermalink() == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, entity.getPermalink());
            }

            if (entity.getRarityRank() == null) {
                statement.bindNull(10);
            } else {
                statement.bindLong(10, entity.getRarityRank());
            }

            if (entity.getEstimatedValue() == null) {
                statement.bindNull(11);
            } else {
                statement.bindDouble(11, entity.getEstimatedValue());
            }

            if (entity.getCompositeId() == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, entity.getCompositeId());
            }

        }
    }

    /**
     * Deletes by compositeId alone; no other field of the entity is read.
     */
    public static final class AssetDeleteAdapter extends EntityDeletionOrUpdateAdapter {

        public AssetDeleteAdapter(RoomDatabase supportDatabase) {
            super(supportDatabase);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM `assets` WHERE `compositeId` = ?";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object value) {
            final AssetEntity entity = (AssetEntity) value;
            if (entity.getCompositeId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getCompositeId());
            }

        }
    }

    /**
     * Same binding as AssetUpdateAdapter. With OR ABORT, a constraint conflict undoes this
     * statement's changes and raises an error.
     */
    public static final class AssetUpdateOrAbortAdapter extends EntityDeletionOrUpdateAdapter {

        public AssetUpdateOrAbortAdapter(RoomDatabase supportDatabase) {
            super(supportDatabase);
        }

        @Override
        public final String createQuery() {
            return "UPDATE OR ABORT `assets` SET `collectionSlug` = ?,`id` = ?,`contractAddress` = ?,`tokenId` = ?,`name` = ?,`imageUrl` = ?,`animationUrl` = ?,`lastSalePrice` = ?,`permalink` = ?,`rarityRank` = ?,`estimatedValue` = ?,`compositeId` = ? WHERE `compositeId` = ?";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object value) {
            final AssetEntity entity = (AssetEntity) value;
            if (entity.getCollectionSlug() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getCollectionSlug());
            }

            if (entity.numericId == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, entity.numericId);
            }

            if (entity.getContractAddress() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, entity.getContractAddress());
            }

            if (entity.getTokenId() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, entity.getTokenId());
            }

            if (entity.getName() == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, entity.getName());
            }

            if (entity.getImageUrl() == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, entity.getImageUrl());
            }

            if (entity.getAnimationUrl() == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, entity.getAnimationUrl());
            }

            if (entity.getLastSalePrice() == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, entity.getLastSalePrice());
            }

            if (entity.getPermalink() == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, entity.getPermalink());
            }

            if (entity.getRarityRank() == null) {
                statement.bindNull(10);
            } else {
                statement.bindLong(10, entity.getRarityRank());
            }

            if (entity.getEstimatedValue() == null) {
                statement.bindNull(11);
            } else {
                statement.bindDouble(11, entity.getEstimatedValue());
            }

            if (entity.getCompositeId() == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, entity.getCompositeId());
            }

            if (entity.getCompositeId() == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, entity.getCompositeId());
            }

        }
    }

    /**
     * Removes the assets linked to a wallet through asset_wallets; this statement does not delete
     * the asset_wallets rows themselves.
     */
    public static final class DeleteByWalletStatement extends SharedSQLiteStatement {

        public DeleteByWalletStatement(RoomDatabase supportDatabase) {
            super(supportDatabase);
        }

        @Override
        public final String createQuery() {
            return "\n        DELETE FROM assets \n        WHERE assets.compositeId IN (SELECT asset_wallets.compositeId FROM asset_wallets WHERE walletAddress = ?)\n        ";
        }
    }

    /**
     * Narrows the wallet delete to one collection, so both conditions must hold. Placeholder 1 is
     * collectionSlug and placeholder 2 is walletAddress.
     */
    public static final class DeleteByCollectionAndWalletStatement extends SharedSQLiteStatement {

        public DeleteByCollectionAndWalletStatement(RoomDatabase supportDatabase) {
            super(supportDatabase);
        }

        @Override
        public final String createQuery() {
            return "\n        DELETE FROM assets \n        WHERE collectionSlug = ? \n        AND assets.compositeId IN (SELECT asset_wallets.compositeId FROM asset_wallets WHERE walletAddress = ?)\n        ";
        }
    }

    /**
     * Changes only estimatedValue. Placeholder 1 is the value and placeholder 2 is the
     * compositeId.
     */
    public static final class UpdateEstimatedValueStatement extends SharedSQLiteStatement {

        public UpdateEstimatedValueStatement(RoomDatabase supportDatabase) {
            super(supportDatabase);
        }

        @Override
        public final String createQuery() {
            return "UPDATE assets SET estimatedValue = ? WHERE compositeId = ?";
        }
    }
}
