/*
 * Runs the dao's shared deleteByWalletQuery statement inside a transaction, with eventId bound to
 * its first parameter, and returns Unit.
 */
package app.db.event;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class EventAccountDeleteByIdCallable implements Callable {
    public final EventDaoImpl dao;
    public final String eventId;

    public EventAccountDeleteByIdCallable(EventDaoImpl eventDaoImpl, String str) {
        this.dao = eventDaoImpl;
        this.eventId = str;
    }

    @Override
    public final Unit call() throws Exception {
        RoomDatabase supportDatabase;
        EventDaoImpl eventDaoImpl = this.dao;
        SharedSQLiteStatement sharedStatement = eventDaoImpl.deleteByWalletQuery;
        SupportSQLiteStatement sqliteStatementAcquire = sharedStatement.acquire();
        String str = this.eventId;
        // The parameter must be bound after acquire and before executing. A null eventId binds SQL
        // NULL rather than failing.
        if (str == null) {
            sqliteStatementAcquire.bindNull(1);
        } else {
            sqliteStatementAcquire.bindString(1, str);
        }
        supportDatabase = eventDaoImpl.database;
        supportDatabase.beginTransaction();
        try {
            sqliteStatementAcquire.executeUpdateDelete();
            supportDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The transaction is closed before the statement is released, whether the delete
            // succeeded or threw. If setTransactionSuccessful never ran, endTransaction rolls the
            // delete back.
            supportDatabase.endTransaction();
            sharedStatement.release(sqliteStatementAcquire);
        }
    }
}
