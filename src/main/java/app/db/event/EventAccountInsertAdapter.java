package app.db.event;

import app.event2.EventTypeAccountEntity;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Plain INSERT with no conflict clause, so SQLite's default ABORT applies. This is the insert half
 * of the upsertAdapter in EventAccountDaoImpl.
 */
public final class EventAccountInsertAdapter extends EntityInsertionAdapter {
    public EventAccountInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT INTO `event_accounts` (`eventId`,`type`,`address`,`username`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        EventTypeAccountEntity entity = (EventTypeAccountEntity) o;
        // eventId is always bound. type, address and username each take the null branch when
        // absent.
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
