/*
 * Holds the parameterless statement that empties event_wallets. As a SharedSQLiteStatement, it is
 * compiled once and reused by each acquire.
 */
package app.db.event;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EventWalletDeleteAllQuery extends SharedSQLiteStatement {
    public EventWalletDeleteAllQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM event_wallets";
    }
}
