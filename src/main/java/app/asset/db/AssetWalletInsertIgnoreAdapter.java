package app.asset.db;

import app.asset.model.AssetWalletEntity;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

/**
 * Inserts asset_wallets rows with OR IGNORE. A row that hits a constraint conflict is skipped
 * instead of failing the statement.
 */
public final class AssetWalletInsertIgnoreAdapter extends EntityInsertionAdapter {
    public AssetWalletInsertIgnoreAdapter(RoomDatabase db) {
        super(db);
    }

    @Override  // EntityInsertionAdapter
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `asset_wallets` (`contractAddress`,`tokenId`,`walletAddress`,`compositeId`) VALUES (?,?,?,?)";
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
            return;
        }
        statement.bindString(4, compositeId);
    }
}
