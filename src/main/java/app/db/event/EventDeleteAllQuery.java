/*
 * A shared statement that removes every row from the events table; it takes no parameters.
 */
package app.db.event;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EventDeleteAllQuery extends SharedSQLiteStatement {
    public EventDeleteAllQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM events";
    }
}
