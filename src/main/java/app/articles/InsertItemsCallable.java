/*
 * Inserts the given ContentMetadataEntity list through the dao's contentMetadataInsertAdapter
 * within one database transaction and returns Kotlin's Unit for Callable-based callers.
 */
package app.articles;

import app.content.entity.ContentMetadataEntity;
import kotlin.Unit;
import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertItemsCallable implements Callable<Unit> {
    public final List<ContentMetadataEntity> featuredItems;
    public final DiscoverDaoImpl dao;

    public InsertItemsCallable(DiscoverDaoImpl dao, List<ContentMetadataEntity> featuredItems) {
        this.dao = dao;
        this.featuredItems = featuredItems;
    }

    @Override
    public final Unit call() throws Exception {
        RoomDatabase database = dao.database;

        // begin transaction
        database.beginTransaction();
        try {
            dao.contentMetadataInsertAdapter.insert(featuredItems);
            // mark transaction successful
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // end transaction
            database.endTransaction();
        }
    }
}
