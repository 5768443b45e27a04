package app.db.event;

import o6.s_2;
import o6.y_2;

/**
 * No WHERE clause and no parameters, so it matches every row of events.
 */
public final class EventDeleteAllQuery extends y_2 {
    public EventDeleteAllQuery(s_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM events";
    }
}
