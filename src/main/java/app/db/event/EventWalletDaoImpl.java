package app.db.event;

import java.util.List;
import java.util.concurrent.Callable;

import app.event2.EventWalletEntity;
import app.events.data.SyncEventsContinuation;
import o6.s_2;
import o6.u_2;
import o6.y_2;

/**
 * DAO for event_wallets. Every statement keys a row on eventId together with walletAddress.
 */
public final class EventWalletDaoImpl implements NftDao {

    public final s_2 __db;

    public final EventWalletInsertOrIgnoreAdapter insertAdapter;

    public final EventWalletDeleteAllQuery deleteAllQuery;

    public final k0.n_2 upsertAdapter;

    public EventWalletDaoImpl(s_2 database) {
        this.__db = database;
        // insertAndReturnIds goes through this INSERT OR IGNORE adapter, so conflicting rows are
        // skipped instead of failing the batch.
        this.insertAdapter = new EventWalletInsertOrIgnoreAdapter(database);
        new EventWalletDeleteAdapter(database);
        new EventWalletUpdateOrAbortAdapter(database);
        // The upsert path pairs the plain INSERT and plain UPDATE adapters, which are separate
        // from the insert-or-ignore one above.
        this.upsertAdapter = new k0.n_2(new EventWalletInsertAdapter(database), new EventWalletUpdateAdapter(database));
        this.deleteAllQuery = new EventWalletDeleteAllQuery(database);
    }

    @Override
    public final Object upsertWallets(final List<? extends EventWalletEntity> list, kl.d_2<? super gl.l_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                EventWalletDaoImpl eventWalletDaoImpl = EventWalletDaoImpl.this;
                s_2 roomDatabase = eventWalletDaoImpl.__db;
                roomDatabase.c();
                try {
                    eventWalletDaoImpl.upsertAdapter.f(list);
                    roomDatabase.q();
                    return gl.l_2.a;
                } finally {
                    roomDatabase.l();
                }
            }
        };
        return dm.h_2.t(this.__db, callable, continuation);
    }

    /**
     * Runs directly on the calling thread and is not handed to dm.h_2. EventWalletInsertFunction
     * calls it ahead of the insert.
     */
    public final void deleteAll() {
        s_2 roomDatabase = this.__db;
        roomDatabase.b();
        y_2 sharedStatement = this.deleteAllQuery;
        u6.f_2 statement = sharedStatement.a();
        // The statement is acquired before c(), and in finally it is passed back after l(),
        // whatever the outcome.
        roomDatabase.c();
        try {
            statement.t();
            roomDatabase.q();
        } finally {
            roomDatabase.l();
            sharedStatement.c(statement);
        }
    }

    @Override
    public final Object insertAndReturnIds(final List<? extends EventWalletEntity> list, kl.d_2<? super List<Long>> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                EventWalletDaoImpl eventWalletDaoImpl = EventWalletDaoImpl.this;
                s_2 roomDatabase = eventWalletDaoImpl.__db;
                roomDatabase.c();
                // ids is assigned inside try. If i() throws, the return is never reached and the
                // exception propagates after l().
                il.a_2 ids;
                try {
                    ids = eventWalletDaoImpl.insertAdapter.i(list);
                    roomDatabase.q();
                } finally {
                    roomDatabase.l();
                }
                return ids;
            }
        };
        return dm.h_2.t(this.__db, callable, continuation);
    }

    @Override
    public final Object saveNfts(List list, SyncEventsContinuation continuation) {
        // The delete and the insert are handed to u_2.a as a single function, with the raw list
        // passed through unchanged.
        return u_2.a(this.__db, new EventWalletInsertFunction(this, list), continuation);
    }
}
