package app.db.event;

import app.event2.EventTypeAccountEntity;
import o6.s_2;

/**
 * Deletes by eventId and type only. Only parameters 1 and 2 are bound, and address and username
 * play no part.
 */
public final class EventAccountDeleteAdapter extends o6.h_2 {
    public EventAccountDeleteAdapter(s_2 roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public final String b() {
        return "DELETE FROM `event_accounts` WHERE `eventId` = ? AND `type` = ?";
    }

    @Override
    public final void d(u6.f_2 statement, Object o) {
        EventTypeAccountEntity entity = (EventTypeAccountEntity) o;
        statement.I(1, entity.eventId);
        String type = entity.type;
        if (type == null) {
            statement.i0(2);
        } else {
            statement.r(2, type);
        }
    }
}
