/*
 * Room DAO for the traits table with two suspending writes. insertTraits adds rows with
 * insert-or-ignore and returns their ids, and upsertTraits inserts or updates each row. Both run
 * through CoroutinesRoom.execute and wrap their adapter call in a transaction of their own, so an
 * exception leaves none of the batch committed.
 */
package app.asset.db;

import app.asset.model.TraitEntity;

import androidx.room.CoroutinesRoom;

import kotlin.Unit;

import androidx.room.EntityUpsertionAdapter;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class TraitDao_Impl implements TraitDao {
    public final RoomDatabase db;
    public final TraitInsertIgnoreAdapter insertAdapter;
    /**
     * Pairs the plain insert with the plain update. Room's EntityUpsertionAdapter tries the insert
     * first and falls back to the update when the insert hits a unique-constraint error. The
     * update's WHERE on assetCompositeId and type then decides which existing row is overwritten.
     */
    public final EntityUpsertionAdapter upsertAdapter;

    public TraitDao_Impl(RoomDatabase db) {
        super();
        this.db = db;
        this.insertAdapter = new TraitInsertIgnoreAdapter(db);
        new TraitDeleteAdapter(db);
        new TraitUpdateAbortAdapter(db);
        this.upsertAdapter = new EntityUpsertionAdapter(new TraitInsertAdapter(db), new TraitUpdateAdapter(db));
    }

    @Override  // app.asset.db.TraitDao
    public final Object insertTraits(List<? extends TraitEntity> traits, Continuation<? super List<Long>> continuation) {
        // setTransactionSuccessful runs only after every row has gone through the adapter. If the
        // adapter throws, endTransaction rolls the batch back.
        return CoroutinesRoom.execute(this.db, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                RoomDatabase db = TraitDao_Impl.this.db;
                db.beginTransaction();
                Object insertedIds;
                try {
                    insertedIds = TraitDao_Impl.this.insertAdapter.insertAndReturnIdsList(traits);
                    db.setTransactionSuccessful();
                }
                finally {
                    db.endTransaction();
                }
                return insertedIds;
            }
        }, continuation);
    }

    @Override  // app.asset.db.TraitDao
    public final Object upsertTraits(List<? extends TraitEntity> traits, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                RoomDatabase db = TraitDao_Impl.this.db;
                db.beginTransaction();
                try {
                    // The upsert handles the rows one by one inside this single transaction. Unit
                    // is returned because the suspending function yields no value.
                    TraitDao_Impl.this.upsertAdapter.upsert(traits);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }
}
