/*
 * Supplies a shared UPDATE that sets isActivityAlertEnabled for one wallet. The caller binds the
 * 0/1 flag at parameter 1 and the walletAddress at parameter 2.
 */
package app.balance.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class SetActivityAlertStatement extends SharedSQLiteStatement {
    public SetActivityAlertStatement(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE wallets SET isActivityAlertEnabled = ? WHERE walletAddress = ?";
    }
}
