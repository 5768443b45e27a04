package app.db.event;

import app.event2.EventTypeAccountEntity;
import o6.s_2;

/**
 * Update half of the upsertAdapter. Parameters 5–6 locate the row by eventId and type, and 1–4
 * rewrite it. With no conflict clause, the default ABORT applies.
 */
public final class EventAccountUpdateAdapter extends o6.h_2 {
    public EventAccountUpdateAdapter(s_2 roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public final String b() {
        return "UPDATE `event_accounts` SET `eventId` = ?,`type` = ?,`address` = ?,`username` = ? WHERE `eventId` = ? AND `type` = ?";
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
        // The key comes from the same entity, so an entity with a new key matches no row.
        statement.I(5, entity.eventId);
        if (type == null) {
            statement.i0(6);
        } else {
            statement.r(6, type);
        }
    }
}
