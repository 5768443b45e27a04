/*
 * Inserts a single DiscoverEntity through the dao's discoverInsertAdapter within a database
 * transaction and returns Kotlin's Unit for Callable-based callers.
 */
package app.articles;

import app.content.entity.DiscoverEntity;
import kotlin.Unit;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class InsertSectionRangeCallable implements Callable<Unit> {
    public final DiscoverEntity range;
    public final DiscoverDaoImpl dao;

    public InsertSectionRangeCallable(DiscoverDaoImpl dao, DiscoverEntity range) {
        this.dao = dao;
        this.range = range;
    }

    @Override
    public final Unit call() throws Exception {
        RoomDatabase database = dao.database;

        // begin transaction
        database.beginTransaction();
        try {
            dao.discoverInsertAdapter.insert(range);
            // mark transaction successful
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // end transaction
            database.endTransaction();
        }
    }
}
