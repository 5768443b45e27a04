package app.collections;

import app.collection.data.CollectionFeaturesEntity;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;

public final class CollectionFeatureDao implements CollectionDao {
    public final RoomDatabase database;
    public final EntityUpsertionAdapter upsertAdapter;

    public CollectionFeatureDao(RoomDatabase database) {
        this.database = database;
        new CollectionFeatureInsertIgnoreAdapter(database);
        new CollectionFeatureDeleteAdapter(database);
        new CollectionFeatureUpdateAbortAdapter(database);
        // Upserts use the plain INSERT and plain UPDATE adapters, both keyed on collectionId.
        upsertAdapter = new EntityUpsertionAdapter(new CollectionFeatureInsertAdapter(database), new CollectionFeatureUpdateAdapter(database));
    }

    @Override
    public final Object upsertFeatures(List<? extends CollectionFeaturesEntity> features, Continuation<? super Unit> $completion) {
        // The body is wrapped in a Callable and handed to CoroutinesRoom.t together with the continuation.
        // It resolves to Unit.
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                CollectionFeatureDao dao = CollectionFeatureDao.this;
                RoomDatabase db = dao.database;
                // q() is reached only when f(features) returns without throwing. l() in the
                // finally runs on every path.
                db.beginTransaction();
                try {
                    dao.upsertAdapter.upsert(features);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, $completion);
    }
}
