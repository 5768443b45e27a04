/*
 * Supplies a shared UPDATE that sets isHidden for one wallet. The caller binds the 0/1 flag at
 * parameter 1 and the walletAddress at parameter 2.
 */
package app.balance.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class SetHiddenStatement extends SharedSQLiteStatement {
    public SetHiddenStatement(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE wallets SET isHidden = ? WHERE walletAddress = ?";
    }
}
