/*
 * Supplies Room with one shared statement that deletes every row of the wallets table, reused
 * through acquire and release.
 */
package app.balance.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ClearWalletsStatement extends SharedSQLiteStatement {
    public ClearWalletsStatement(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM wallets";
    }
}
