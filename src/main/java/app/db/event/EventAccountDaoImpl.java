package app.db.event;

import java.util.List;
import java.util.concurrent.Callable;

import app.event2.EventTypeAccountEntity;
import o6.s_2;

/**
 * DAO for event_accounts. Rows are matched on eventId and type together.
 */
public final class EventAccountDaoImpl implements VenueDao {

    public final s_2 __db;

    public final k0.n_2 upsertAdapter;

    public EventAccountDaoImpl(s_2 database) {
        this.__db = database;
        // Pairs the plain INSERT adapter with the plain UPDATE adapter. Both bind eventId and type
        // as the match key.
        this.upsertAdapter = new k0.n_2(new EventAccountInsertAdapter(database), new EventAccountUpdateAdapter(database));
        new EventAccountInsertOrIgnoreAdapter(database);
        new EventAccountDeleteAdapter(database);
        new EventAccountUpdateOrAbortAdapter(database);
    }

    @Override
    public final Object upsertAccounts(final List<? extends EventTypeAccountEntity> list, kl.d_2<? super gl.l_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                EventAccountDaoImpl eventAccountDaoImpl = EventAccountDaoImpl.this;
                s_2 roomDatabase = eventAccountDaoImpl.__db;
                // The whole list is written inside one c()/q()/l() bracket. An exception on any
                // element skips q().
                roomDatabase.c();
                try {
                    eventAccountDaoImpl.upsertAdapter.f(list);
                    roomDatabase.q();
                    return gl.l_2.a;
                } finally {
                    roomDatabase.l();
                }
            }
        };
        return dm.h_2.t(this.__db, callable, continuation);
    }
}
