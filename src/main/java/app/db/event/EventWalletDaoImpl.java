package app.db.event;

import java.util.List;
import java.util.concurrent.Callable;

import app.event2.EventWalletEntity;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

/**
 * DAO for event_wallets. Every statement keys a row on eventId together with walletAddress.
 */
public final class EventWalletDaoImpl implements NftDao {

    public final RoomDatabase __db;

    public final EventWalletInsertOrIgnoreAdapter insertAdapter;

    public final EventWalletDeleteAllQuery deleteAllQuery;

    public final EntityUpsertionAdapter upsertAdapter;

    public EventWalletDaoImpl(RoomDatabase database) {
        this.__db = database;
        // insertAndReturnIds goes through this INSERT OR IGNORE adapter, so conflicting rows are
        // skipped instead of failing the batch.
        this.insertAdapter = new EventWalletInsertOrIgnoreAdapter(database);
        new EventWalletDeleteAdapter(database);
        new EventWalletUpdateOrAbortAdapter(database);
        // The upsert path pairs the plain INSERT and plain UPDATE adapters, which are separate
        // from the insert-or-ignore one above.
        this.upsertAdapter = new EntityUpsertionAdapter(new EventWalletInsertAdapter(database), new EventWalletUpdateAdapter(database));
        this.deleteAllQuery = new EventWalletDeleteAllQuery(database);
    }

    @Override
    public final Object upsertWallets(final List<? extends EventWalletEntity> list, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                EventWalletDaoImpl eventWalletDaoImpl = EventWalletDaoImpl.this;
                RoomDatabase roomDatabase = eventWalletDaoImpl.__db;
                roomDatabase.beginTransaction();
                try {
                    eventWalletDaoImpl.upsertAdapter.upsert(list);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    /**
     * Runs directly on the calling thread and is not handed to CoroutinesRoom. EventWalletInsertFunction
     * calls it ahead of the insert.
     */
    public final void deleteAll() {
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.deleteAllQuery;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // The statement is acquired before c(), and in finally it is passed back after l(),
        // whatever the outcome.
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            sharedStatement.release(statement);
        }
    }

    @Override
    public final Object insertAndReturnIds(final List<? extends EventWalletEntity> list, Continuation<? super List<Long>> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                EventWalletDaoImpl eventWalletDaoImpl = EventWalletDaoImpl.this;
                RoomDatabase roomDatabase = eventWalletDaoImpl.__db;
                roomDatabase.beginTransaction();
                // ids is assigned inside try. If i() throws, the return is never reached and the
                // exception propagates after l().
                List<Long> ids;
                try {
                    ids = eventWalletDaoImpl.insertAdapter.insertAndReturnIdsList(list);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return ids;
            }
        };
        return CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    @Override
    public final Object saveNfts(List list, Continuation continuation) {
        // The delete and the insert are handed to RoomDatabaseKt.withTransaction as a single function, with the raw list
        // passed through unchanged.
        return RoomDatabaseKt.withTransaction(this.__db, new EventWalletInsertFunction(this, list), continuation);
    }
}
