package app.asset.db;

import app.asset.model.AssetWalletEntity;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

/**
 * Plain UPDATE, so a constraint conflict uses SQLite's default handling, which is ABORT.
 */
public final class AssetWalletUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public AssetWalletUpdateAdapter(RoomDatabase db) {
        super(db);
    }

    @Override  // EntityInsertionAdapter
    public final String createQuery() {
        return "UPDATE `asset_wallets` SET `contractAddress` = ?,`tokenId` = ?,`walletAddress` = ?,`compositeId` = ? WHERE `compositeId` = ? AND `walletAddress` = ?";
    }

    @Override  // EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        AssetWalletEntity assetWallet = (AssetWalletEntity)entity;
        String contractAddress = assetWallet.getContractAddress();
        if(contractAddress == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, contractAddress);
        }
        String tokenId = assetWallet.getTokenId();
        if(tokenId == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(2, tokenId);
        }
        String walletAddress = assetWallet.getWalletAddress();
        if(walletAddress == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, walletAddress);
        }
        String compositeId = assetWallet.getCompositeId();
        if(compositeId == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, compositeId);
        }
        if(compositeId == null) {
            statement.bindNull(5);
        }
        else {
            statement.bindString(5, compositeId);
        }
        if(walletAddress == null) {
            statement.bindNull(6);
            return;
        }
        statement.bindString(6, walletAddress);
    }
}
