package app.collections;

import app.collection.data.WalletCollectionEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WalletCollectionDeleteAdapter extends EntityDeletionOrUpdateAdapter {

    public WalletCollectionDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // A row is identified by the walletAddress and collectionId pair. A null in either part
        // binds NULL, and then no row matches.
        return "DELETE FROM `wallet_collections` WHERE `walletAddress` = ? AND `collectionId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        WalletCollectionEntity entity = (WalletCollectionEntity) value;
        String walletAddress = entity.getWalletAddress();
        if (walletAddress == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, walletAddress);
        }
        String collectionId = entity.getCollectionId();
        if (collectionId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, collectionId);
        }
    }
}
