/*
 * Deletes the events linked to one wallet address through event_wallets. The single placeholder is
 * the address, which is bound each time the shared statement is used.
 */
package app.db.event;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EventDeleteByWalletQuery extends SharedSQLiteStatement {
    public EventDeleteByWalletQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "\n        DELETE FROM events \n            WHERE events.id IN (SELECT event_wallets.eventId FROM event_wallets WHERE walletAddress = ?)\n        ";
    }
}
