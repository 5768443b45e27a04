/*
 * Inserts a single ContentRemoteKeyEntity through the dao's contentRemoteKeyInsertAdapter within a
 * database transaction and returns Kotlin's Unit for Callable-based callers.
 */
package app.articles;

import app.content.entity.ContentRemoteKeyEntity;
import kotlin.Unit;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class InsertNextPageCallable implements Callable<Unit> {
    public final ContentRemoteKeyEntity nextPage;
    public final DiscoverDaoImpl dao;

    public InsertNextPageCallable(DiscoverDaoImpl dao, ContentRemoteKeyEntity nextPage) {
        this.dao = dao;
        this.nextPage = nextPage;
    }

    @Override
    public final Unit call() throws Exception {
        RoomDatabase database = dao.database;

        // begin transaction
        database.beginTransaction();
        try {
            dao.contentRemoteKeyInsertAdapter.insert(nextPage);
            // mark transaction successful
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // end transaction
            database.endTransaction();
        }
    }
}
