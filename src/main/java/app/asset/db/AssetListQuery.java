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
 * Loads every row of the bound query as an AssetAndRelations, with the asset's traits and wallet
 * link looked up by compositeId.
 */
public final class AssetListQuery implements Callable<Object> {
    public final RoomSQLiteQuery query;
    public final AssetDaoImpl dao;

    public AssetListQuery(AssetDaoImpl dao, RoomSQLiteQuery query) {
        super();
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase db = this.dao.db;
        // The main query and both relation lookups share one transaction so they see the same
        // data. It commits only if setTransactionSuccessful is reached; any exception skips that
        // line.
        db.beginTransaction();
        try {
            Cursor cursor = LogTags.query(db, this.query, true);
            try {
                // Column indexes are resolved once, before the row loops. A missing column throws
                // here before any row is read.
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
                // The first pass only collects compositeIds as map keys. A compositeId seen on
                // several rows keeps its first trait list, and its wallet entry is just set to
                // null again.
                while(cursor.moveToNext()) {
                    String compositeId = cursor.getString(compositeIdIndex);
                    if(((ArrayList)traitsByAsset.getOrDefault(compositeId, null)) == null) {
                        traitsByAsset.put(compositeId, new ArrayList());
                    }
                    walletsByAsset.put(cursor.getString(compositeIdIndex), null);
                }
                // Rewinds to before the first row so the second pass starts again at row 0.
                cursor.moveToPosition(-1);
                // Both maps are read back in the second pass, so these lookups must run between
                // the two passes.
                this.dao.fetchTraits(traitsByAsset);
                this.dao.fetchAssetWallets(walletsByAsset);
                // Sized to the row count because each row yields exactly one result.
                ArrayList assets = new ArrayList(cursor.getCount());
                while(cursor.moveToNext()) {
                    String compositeId = null;
                    String collectionSlug = cursor.isNull(collectionSlugIndex) ? null : cursor.getString(collectionSlugIndex);
                    Long id = cursor.isNull(idIndex) ? null : cursor.getLong(idIndex);
                    String contractAddress = cursor.isNull(contractAddressIndex) ? null : cursor.getString(contractAddressIndex);
                    String tokenId = cursor.isNull(tokenIdIndex) ? null : cursor.getString(tokenIdIndex);
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                    String animationUrl = cursor.isNull(animationUrlIndex) ? null : cursor.getString(animationUrlIndex);
                    String lastSalePrice = cursor.isNull(lastSalePriceIndex) ? null : cursor.getString(lastSalePriceIndex);
                    String permalink = cursor.isNull(permalinkIndex) ? null : cursor.getString(permalinkIndex);
                    Integer rarityRank = cursor.isNull(rarityRankIndex) ? null : cursor.getInt(rarityRankIndex);
                    Double estimatedValue = cursor.isNull(estimatedValueIndex) ? null : cursor.getDouble(estimatedValueIndex);
                    if(!cursor.isNull(compositeIdIndex)) {
                        compositeId = cursor.getString(compositeIdIndex);
                    }
                    AssetEntity asset = new AssetEntity(collectionSlug, id, contractAddress, tokenId, name, imageUrl, animationUrl, lastSalePrice, permalink, rarityRank, estimatedValue, compositeId);
                    // A key with no trait list gets an empty list rather than null. The wallet, by
                    // contrast, may stay null.
                    ArrayList traits = (ArrayList)traitsByAsset.getOrDefault(cursor.getString(compositeIdIndex), null);
                    if(traits == null) {
                        traits = new ArrayList();
                    }
                    AssetWalletEntity assetWallet = (AssetWalletEntity)walletsByAsset.getOrDefault(cursor.getString(compositeIdIndex), null);
                    assets.add(new AssetAndRelations(asset, traits, assetWallet));
                }
                db.setTransactionSuccessful();
                return assets;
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
