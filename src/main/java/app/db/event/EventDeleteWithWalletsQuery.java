/*
 * Deletes every event that has at least one event_wallets row; events with no wallet rows remain.
 */
package app.db.event;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EventDeleteWithWalletsQuery extends SharedSQLiteStatement {
    public EventDeleteWithWalletsQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM events WHERE events.id IN (SELECT event_wallets.eventId FROM event_wallets)";
    }
}
