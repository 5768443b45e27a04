package app.db.event;

import app.event2.EventTypeAccountEntity;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes by eventId and type only. Only parameters 1 and 2 are bound, and address and username
 * play no part.
 */
public final class EventAccountDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public EventAccountDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `event_accounts` WHERE `eventId` = ? AND `type` = ?";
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
    }
}
