/*
 * Writes event account rows to the event_accounts table from a coroutine. The constructor pairs a
 * plain insert adapter with an update adapter, keyed on eventId and type, inside one
 * EntityUpsertionAdapter. upsertAccounts then runs that adapter over the whole list in a single
 * transaction on Room's transaction executor.
 */
package app.db.event;

import java.util.List;
import java.util.concurrent.Callable;

import app.event2.EventTypeAccountEntity;
import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import kotlin.Unit;

public final class EventAccountDaoImpl implements VenueDao {

    public final RoomDatabase __db;

    public final EntityUpsertionAdapter upsertAdapter;

    public EventAccountDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Room's upsert tries the INSERT first. When that hits a unique constraint conflict, it
        // binds the same entity to the UPDATE instead, so both adapters must bind the same key
        // columns.
        this.upsertAdapter = new EntityUpsertionAdapter(new EventAccountInsertAdapter(database), new EventAccountUpdateAdapter(database));
        new EventAccountInsertOrIgnoreAdapter(database);
        new EventAccountDeleteAdapter(database);
        new EventAccountUpdateOrAbortAdapter(database);
    }

    @Override
    public final Object upsertAccounts(final List<? extends EventTypeAccountEntity> list, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                EventAccountDaoImpl eventAccountDaoImpl = EventAccountDaoImpl.this;
                RoomDatabase roomDatabase = eventAccountDaoImpl.__db;
                roomDatabase.beginTransaction();
                try {
                    eventAccountDaoImpl.upsertAdapter.upsert(list);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        };
        // The true flag makes CoroutinesRoom run the callable on the transaction executor and
        // resume the continuation with Unit.
        return CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }
}
