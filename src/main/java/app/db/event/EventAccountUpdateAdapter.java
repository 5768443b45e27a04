package app.db.event;

import app.event2.EventTypeAccountEntity;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Update half of the upsertAdapter. Parameters 5–6 locate the row by eventId and type, and 1–4
 * rewrite it. With no conflict clause, the default ABORT applies.
 */
public final class EventAccountUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public EventAccountUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE `event_accounts` SET `eventId` = ?,`type` = ?,`address` = ?,`username` = ? WHERE `eventId` = ? AND `type` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        EventTypeAccountEntity entity = (EventTypeAccountEntity) o;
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
        // The key comes from the same entity, so an entity with a new key matches no row.
        statement.bindLong(5, entity.getEventId());
        if (type == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, type);
        }
    }
}
