package app.asset.db;

import app.asset.model.AssetWalletEntity;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

/**
 * Deletes the asset_wallets row matching the entity's compositeId and walletAddress.
 */
public final class AssetWalletDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public AssetWalletDeleteAdapter(RoomDatabase db) {
        super(db);
    }

    @Override  // EntityInsertionAdapter
    public final String createQuery() {
        return "DELETE FROM `asset_wallets` WHERE `compositeId` = ? AND `walletAddress` = ?";
    }

    @Override  // EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        AssetWalletEntity assetWallet = (AssetWalletEntity)entity;
        String compositeId = assetWallet.getCompositeId();
        if(compositeId == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, compositeId);
        }
        String walletAddress = assetWallet.getWalletAddress();
        if(walletAddress == null) {
            statement.bindNull(2);
            return;
        }
        statement.bindString(2, walletAddress);
    }
}
