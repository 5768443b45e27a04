package app.collections;

import app.collection.data.CollectionFeaturesEntity;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CollectionFeatureDao implements CollectionDao {
    public final o6.s_2 database;
    public final k0.n_2 upsertAdapter;

    public CollectionFeatureDao(o6.s_2 database) {
        this.database = database;
        new CollectionFeatureInsertIgnoreAdapter(database);
        new CollectionFeatureDeleteAdapter(database);
        new CollectionFeatureUpdateAbortAdapter(database);
        // Upserts use the plain INSERT and plain UPDATE adapters, both keyed on collectionId.
        upsertAdapter = new k0.n_2(new CollectionFeatureInsertAdapter(database), new CollectionFeatureUpdateAdapter(database));
    }

    @Override
    public final Object upsertFeatures(List<? extends CollectionFeaturesEntity> features, Continuation<? super Unit> $completion) {
        // The body is wrapped in a Callable and handed to dm.h_2.t together with the continuation.
        // It resolves to Unit.
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                CollectionFeatureDao dao = CollectionFeatureDao.this;
                o6.s_2 db = dao.database;
                // q() is reached only when f(features) returns without throwing. l() in the
                // finally runs on every path.
                db.c();
                try {
                    dao.upsertAdapter.f(features);
                    db.q();
                    return Unit.INSTANCE;
                } finally {
                    db.l();
                }
            }
        };
        return dm.h_2.t(database, callable, $completion);
    }
}
