/*
 * Holds the statement that deletes every wallet_collections row of one walletAddress;
 * WalletCollectionDao.saveHistory binds that address to its only placeholder.
 */
package app.collections;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByWalletAddressQuery extends SharedSQLiteStatement {

    public DeleteByWalletAddressQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM wallet_collections WHERE walletAddress = ?";
    }
}
