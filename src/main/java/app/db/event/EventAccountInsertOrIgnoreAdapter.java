package app.db.event;

import app.event2.EventTypeAccountEntity;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds the four columns in the order listed in the SQL. A row that hits a conflict is skipped
 * instead of failing.
 */
public final class EventAccountInsertOrIgnoreAdapter extends EntityInsertionAdapter {
    public EventAccountInsertOrIgnoreAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `event_accounts` (`eventId`,`type`,`address`,`username`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        EventTypeAccountEntity entity = (EventTypeAccountEntity) o;
        // eventId is a primitive and is always bound. The string columns each need a null branch.
        statement.bindLong(1, entity.getEventId());
        String type = entity.getType();
        if (type == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, type);
        }
        String address = entity.getAddress();
        if (address == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, address);
        }
        String username = entity.getUsername();
        if (username == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, username);
        }
    }
}
