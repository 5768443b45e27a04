package app.collections;

import app.collection.data.WalletCollectionEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WalletCollectionInsertIgnoreAdapter extends EntityInsertionAdapter {

    public WalletCollectionInsertIgnoreAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR IGNORE skips rows that conflict with a constraint instead of failing, so the batch
        // continues past them.
        return "INSERT OR IGNORE INTO `wallet_collections` (`walletAddress`,`collectionId`,`itemCount`) VALUES (?,?,?)";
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
        // itemCount is bound as-is, with no range check.
        statement.bindLong(3, entity.getItemCount());
    }
}
