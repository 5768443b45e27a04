package app.asset.db;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import logging.LogTags;

import app.asset.model.AssetAndRelations;
import app.asset.model.AssetEntity;
import app.asset.model.AssetWalletEntity;
import app.asset.model.TraitEntity;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

/**
 * Same two-pass load as AssetListQuery, but only the first row is returned, or null when the query
 * yields no rows.
 */
public final class SingleAssetQuery implements Callable<Object> {
    public final RoomSQLiteQuery query;
    public final AssetDaoImpl dao;

    public SingleAssetQuery(AssetDaoImpl dao, RoomSQLiteQuery query) {
        super();
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // Released only on garbage collection, so the statement stays usable across calls.
        this.query.release();
    }

    @Override
    public final Object call() throws Exception {
        AssetAndRelations assetAndRelations;
        RoomDatabase db = this.dao.db;
        // One transaction covers the query and both relation lookups. It commits only if
        // setTransactionSuccessful runs.
        db.beginTransaction();
        try {
            Cursor cursor = LogTags.query(db, this.query, true);
            try {
                int collectionSlugIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectionSlug");
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int contractAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contractAddress");
                int tokenIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tokenId");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                int animationUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animationUrl");
                int lastSalePriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSalePrice");
                int permalinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "permalink");
                int rarityRankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rarityRank");
                int estimatedValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "estimatedValue");
                int compositeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "compositeId");
                ArrayMap<String, ArrayList<TraitEntity>> traitsByAsset = new ArrayMap<>();
                ArrayMap<String, AssetWalletEntity> walletsByAsset = new ArrayMap<>();
                // Keys are collected from every row, so relations are fetched for all of them even
                // though only the first row is used.
                while(cursor.moveToNext()) {
                    String compositeId = cursor.getString(compositeIdIndex);
                    if(((ArrayList)traitsByAsset.getOrDefault(compositeId, null)) == null) {
                        traitsByAsset.put(compositeId, new ArrayList());
                    }
                    walletsByAsset.put(cursor.getString(compositeIdIndex), null);
                }
                // Rewinds the cursor after the key-collecting pass.
                cursor.moveToPosition(-1);
                this.dao.fetchTraits(traitsByAsset);
                this.dao.fetchAssetWallets(walletsByAsset);
                // An empty cursor makes moveToFirst return false, so the result is null rather
                // than an exception.
                if(cursor.moveToFirst()) {
                    AssetEntity asset = new AssetEntity((cursor.isNull(collectionSlugIndex) ? null : cursor.getString(collectionSlugIndex)), (cursor.isNull(idIndex) ? null : cursor.getLong(idIndex)), (cursor.isNull(contractAddressIndex) ? null : cursor.getString(contractAddressIndex)), (cursor.isNull(tokenIdIndex) ? null : cursor.getString(tokenIdIndex)), (cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex)), (cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex)), (cursor.isNull(animationUrlIndex) ? null : cursor.getString(animationUrlIndex)), (cursor.isNull(lastSalePriceIndex) ? null : cursor.getString(lastSalePriceIndex)), (cursor.isNull(permalinkIndex) ? null : cursor.getString(permalinkIndex)), (cursor.isNull(rarityRankIndex) ? null : cursor.getInt(rarityRankIndex)), (cursor.isNull(estimatedValueIndex) ? null : cursor.getDouble(estimatedValueIndex)), (cursor.isNull(compositeIdIndex) ? null : cursor.getString(compositeIdIndex)));
                    // A key with no traits gets an empty list. The wallet may still be null.
                    ArrayList traits = (ArrayList)traitsByAsset.getOrDefault(cursor.getString(compositeIdIndex), null);
                    if(traits == null) {
                        traits = new ArrayList();
                    }
                    assetAndRelations = new AssetAndRelations(asset, traits, (AssetWalletEntity)walletsByAsset.getOrDefault(cursor.getString(compositeIdIndex), null));
                }
                else {
                    assetAndRelations = null;
                }
                db.setTransactionSuccessful();
                return assetAndRelations;
            }
            finally {
                cursor.close();
            }
        }
        finally {
            db.endTransaction();
        }
    }
}
