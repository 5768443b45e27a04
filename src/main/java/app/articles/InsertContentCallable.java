/*
 * Inserts the given CollectionItemChildEntity list through the dao's
 * collectionItemChildInsertAdapter within one database transaction and returns Kotlin's Unit for
 * Callable-based callers.
 */
package app.articles;

import app.content.entity.CollectionItemChildEntity;
import kotlin.Unit;
import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertContentCallable implements Callable<Unit> {
    public final List<CollectionItemChildEntity> values;
    public final DiscoverDaoImpl dao;

    public InsertContentCallable(DiscoverDaoImpl dao, List<CollectionItemChildEntity> values) {
        this.dao = dao;
        this.values = values;
    }

    @Override
    public final Unit call() throws Exception {
        RoomDatabase database = dao.database;

        // begin transaction
        database.beginTransaction();
        try {
            dao.collectionItemChildInsertAdapter.insert(values);
            // mark transaction successful
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // end transaction
            database.endTransaction();
        }
    }
}
