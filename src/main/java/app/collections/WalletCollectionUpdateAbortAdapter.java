package app.collections;

import app.collection.data.WalletCollectionEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WalletCollectionUpdateAbortAdapter extends EntityDeletionOrUpdateAdapter {

    public WalletCollectionUpdateAbortAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT undoes this statement's own changes on a constraint violation and raises an
        // error.
        return "UPDATE OR ABORT `wallet_collections` SET `walletAddress` = ?,`collectionId` = ?,`itemCount` = ? WHERE `walletAddress` = ? AND `collectionId` = ?";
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
        String whereWalletAddress = entity.getWalletAddress();
        if (whereWalletAddress == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, whereWalletAddress);
        }
        // Positions 4 and 5 reuse the values bound at 1 and 2, so the key written equals the key
        // matched. A null in either part matches nothing.
        if (collectionId == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, collectionId);
        }
    }
}
