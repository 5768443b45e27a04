package app.collections;

import app.collection.data.WalletCollectionEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WalletCollectionUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    public WalletCollectionUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Matches on the walletAddress and collectionId pair.
        return "UPDATE `wallet_collections` SET `walletAddress` = ?,`collectionId` = ?,`itemCount` = ? WHERE `walletAddress` = ? AND `collectionId` = ?";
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
        statement.bindLong(3, entity.getItemCount());
        // Positions 4 and 5 repeat the values at 1 and 2, so this update never re-keys a row. A
        // null in either part matches nothing.
        String whereWalletAddress = entity.getWalletAddress();
        if (whereWalletAddress == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, whereWalletAddress);
        }
        if (collectionId == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, collectionId);
        }
    }
}
