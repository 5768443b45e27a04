/*
 * Runs the delete statement that the dao shares in contentRemoteKeyDeleteQuery inside one database
 * transaction and returns Kotlin's Unit, so it fits callers that expect a Callable.
 */
package app.articles;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ClearCallable implements Callable<Unit> {
    public final DiscoverDaoImpl dao;

    public ClearCallable(DiscoverDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Unit call() throws Exception {
        final SharedSQLiteStatement pool = dao.contentRemoteKeyDeleteQuery;
        // acquire the shared statement
        final SupportSQLiteStatement statement = pool.acquire();
        RoomDatabase database = dao.database;

        // begin transaction
        database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of affected rows, which is discarded here;
            // nothing is bound to the statement before it runs.
            statement.executeUpdateDelete();
            // mark transaction successful
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // end transaction, then hand the statement back
            database.endTransaction();
            // Release sits in finally after endTransaction, so each acquire is paired with a
            // release even when the delete throws.
            pool.release(statement);
        }
    }
}
