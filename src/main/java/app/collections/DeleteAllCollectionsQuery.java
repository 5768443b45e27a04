/*
 * Holds the statement that empties wallet_collections; WalletCollectionDao.deleteAllCollections
 * acquires it, runs it in a transaction and releases it.
 */
package app.collections;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllCollectionsQuery extends SharedSQLiteStatement {

    public DeleteAllCollectionsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM wallet_collections";
    }
}
