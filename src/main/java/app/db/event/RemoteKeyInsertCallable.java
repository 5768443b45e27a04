/*
 * Inserts one remote key inside a transaction, through RemoteKeyDaoImpl's INSERT OR IGNORE
 * adapter, and returns the row id.
 */
package app.db.event;

import java.util.concurrent.Callable;

import app.event2.EventRemoteKeyEntity;
import androidx.room.RoomDatabase;

public final class RemoteKeyInsertCallable implements Callable<Long> {
    public final RemoteKeyDaoImpl dao;
    public final EventRemoteKeyEntity remoteKey;

    public RemoteKeyInsertCallable(RemoteKeyDaoImpl remoteKeyDaoImpl, EventRemoteKeyEntity eventRemoteKeyEntity) {
        this.dao = remoteKeyDaoImpl;
        this.remoteKey = eventRemoteKeyEntity;
    }

    @Override
    public Long call() throws Exception {
        RemoteKeyDaoImpl remoteKeyDaoImpl = this.dao;
        RoomDatabase roomDatabase = remoteKeyDaoImpl.__db;
        roomDatabase.beginTransaction();
        try {
            // The id is -1 when SQLite ignored the row. If the insert throws,
            // setTransactionSuccessful is skipped and endTransaction in finally rolls back.
            long id = remoteKeyDaoImpl.__insertAdapterOfEventRemoteKeyEntity.insertAndReturnId(this.remoteKey);
            roomDatabase.setTransactionSuccessful();
            return id;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
