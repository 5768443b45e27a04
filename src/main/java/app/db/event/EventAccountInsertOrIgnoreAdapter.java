package app.db.event;

import app.event2.EventTypeAccountEntity;
import o6.s_2;

/**
 * Binds the four columns in the order listed in the SQL. A row that hits a conflict is skipped
 * instead of failing.
 */
public final class EventAccountInsertOrIgnoreAdapter extends o6.h_2 {
    public EventAccountInsertOrIgnoreAdapter(s_2 roomDatabase) {
        super(roomDatabase, 1);
    }

    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `event_accounts` (`eventId`,`type`,`address`,`username`) VALUES (?,?,?,?)";
    }

    @Override
    public final void d(u6.f_2 statement, Object o) {
        EventTypeAccountEntity entity = (EventTypeAccountEntity) o;
        // eventId is a primitive and is always bound. The string columns each need a null branch.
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
    }
}
