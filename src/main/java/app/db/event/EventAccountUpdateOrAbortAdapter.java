package app.db.event;

import app.event2.EventTypeAccountEntity;
import o6.s_2;

/**
 * Parameters 1–4 carry the new values, and 5–6 repeat eventId and type to locate the row. Because
 * both sets come from one entity, only address and username can change. OR ABORT stops the
 * statement on a conflict.
 */
public final class EventAccountUpdateOrAbortAdapter extends o6.h_2 {
    public EventAccountUpdateOrAbortAdapter(s_2 roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `event_accounts` SET `eventId` = ?,`type` = ?,`address` = ?,`username` = ? WHERE `eventId` = ? AND `type` = ?";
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
        String address = entity.address;
        if (address == null) {
            statement.i0(3);
        } else {
            statement.r(3, address);
        }
        String username = entity.username;
        if (username == null) {
            statement.i0(4);
        } else {
            statement.r(4, username);
        }
        statement.I(5, entity.eventId);
        // Reuses the same local type, so parameters 2 and 6 always bind the same value.
        if (type == null) {
            statement.i0(6);
        } else {
            statement.r(6, type);
        }
    }
}
