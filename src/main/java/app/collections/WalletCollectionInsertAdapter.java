package app.collections;

import app.collection.data.WalletCollectionEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WalletCollectionInsertAdapter extends EntityInsertionAdapter {

    public WalletCollectionInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Plain INSERT, so a row that conflicts with an existing key fails the statement instead
        // of being skipped.
        return "INSERT INTO `wallet_collections` (`walletAddress`,`collectionId`,`itemCount`) VALUES (?,?,?)";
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
    }
}
