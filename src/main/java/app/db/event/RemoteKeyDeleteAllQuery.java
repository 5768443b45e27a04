/*
 * Holds the parameterless statement that removes every row of event_remote_keys. It is compiled
 * once and reused through acquire and release by RemoteKeyDaoImpl.clearAll.
 */
package app.db.event;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RemoteKeyDeleteAllQuery extends SharedSQLiteStatement {
    public RemoteKeyDeleteAllQuery(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM event_remote_keys";
    }
}
