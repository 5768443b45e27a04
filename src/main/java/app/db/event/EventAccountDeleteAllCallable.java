/*
 * Runs the dao's shared deleteWithWalletsQuery statement inside a transaction, with no arguments
 * bound, and returns Unit.
 */
package app.db.event;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class EventAccountDeleteAllCallable implements Callable {
    public final EventDaoImpl dao;

    public EventAccountDeleteAllCallable(EventDaoImpl eventDaoImpl) {
        this.dao = eventDaoImpl;
    }

    @Override
    public final Unit call() throws Exception {
        RoomDatabase supportDatabase;
        EventDaoImpl eventDaoImpl = this.dao;
        SharedSQLiteStatement sharedStatement = eventDaoImpl.deleteWithWalletsQuery;
        // acquire hands out the dao's reusable compiled statement. The finally block must release
        // it after the transaction ends so the next caller can reuse it.
        SupportSQLiteStatement sqliteStatementAcquire = sharedStatement.acquire();
        supportDatabase = eventDaoImpl.database;
        supportDatabase.beginTransaction();
        try {
            // executeUpdateDelete returns the count of affected rows, which is dropped here.
            sqliteStatementAcquire.executeUpdateDelete();
            supportDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            supportDatabase.endTransaction();
            sharedStatement.release(sqliteStatementAcquire);
        }
    }
}
