package app.db.event;

import o6.s_2;
import o6.y_2;

/**
 * Deletes every event with at least one event_wallets row. Events without one are kept.
 */
public final class EventDeleteWithWalletsQuery extends y_2 {
    public EventDeleteWithWalletsQuery(s_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM events WHERE events.id IN (SELECT event_wallets.eventId FROM event_wallets)";
    }
}
