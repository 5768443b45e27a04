package app.db.event;

import java.util.concurrent.Callable;

import app.event2.EventRemoteKeyEntity;
import o6.s_2;

/**
 * Writes one remote key through the INSERT OR IGNORE adapter and returns the id it reports.
 */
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
        s_2 roomDatabase = remoteKeyDaoImpl.__db;
        roomDatabase.c();
        try {
            // If h() throws, q() is skipped and l() still runs, so no id is returned.
            long id = remoteKeyDaoImpl.__insertAdapterOfEventRemoteKeyEntity.h(this.remoteKey);
            roomDatabase.q();
            return id;
        } finally {
            roomDatabase.l();
        }
    }
}
