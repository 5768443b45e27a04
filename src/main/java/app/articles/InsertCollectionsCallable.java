/*
 * Inserts the given ContentItemEntity list through the dao's contentInsertAdapter within one
 * database transaction and returns Kotlin's Unit for Callable-based callers.
 */
package app.articles;

import app.content.entity.ContentItemEntity;
import kotlin.Unit;
import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertCollectionsCallable implements Callable<Unit> {
    public final List<ContentItemEntity> items;
    public final DiscoverDaoImpl dao;

    public InsertCollectionsCallable(DiscoverDaoImpl dao, List<ContentItemEntity> items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Unit call() throws Exception {
        RoomDatabase database = dao.database;

        // begin transaction
        database.beginTransaction();
        try {
            dao.contentInsertAdapter.insert(items);
            // mark transaction successful
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // end transaction
            database.endTransaction();
        }
    }
}
