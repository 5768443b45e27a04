package app.db.event;

import app.event2.EventTypeAccountEntity;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Parameters 1–4 carry the new values, and 5–6 repeat eventId and type to locate the row. Because
 * both sets come from one entity, only address and username can change. OR ABORT stops the
 * statement on a conflict.
 */
public final class EventAccountUpdateOrAbortAdapter extends EntityDeletionOrUpdateAdapter {
    public EventAccountUpdateOrAbortAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `event_accounts` SET `eventId` = ?,`type` = ?,`address` = ?,`username` = ? WHERE `eventId` = ? AND `type` = ?";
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
        statement.bindLong(5, entity.getEventId());
        // Reuses the same local type, so parameters 2 and 6 always bind the same value.
        if (type == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, type);
        }
    }
}
