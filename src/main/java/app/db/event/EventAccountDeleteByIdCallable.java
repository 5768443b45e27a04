package app.db.event;

import java.util.concurrent.Callable;

import o6.s_2;
import o6.y_2;

/**
 * Runs the shared deleteByWalletQuery with eventId bound as its single parameter.
 */
public final class EventAccountDeleteByIdCallable implements Callable {
    public final EventDaoImpl dao;
    public final String eventId;

    public EventAccountDeleteByIdCallable(EventDaoImpl eventDaoImpl, String str) {
        this.dao = eventDaoImpl;
        this.eventId = str;
    }

    @Override
    public final gl.l_2 call() throws Exception {
        s_2 supportDatabase;
        EventDaoImpl eventDaoImpl = this.dao;
        y_2 sharedStatement = eventDaoImpl.deleteByWalletQuery;
        u6.f_2 sqliteStatementAcquire = sharedStatement.a();
        String str = this.eventId;
        // A null eventId takes the separate branch, and the statement still runs.
        if (str == null) {
            sqliteStatementAcquire.i0(1);
        } else {
            sqliteStatementAcquire.r(1, str);
        }
        supportDatabase = eventDaoImpl.database;
        // The statement is bound before c(). In finally it is passed back after l(), even when
        // execution throws.
        supportDatabase.c();
        try {
            sqliteStatementAcquire.t();
            supportDatabase.q();
            return gl.l_2.a;
        } finally {
            supportDatabase.l();
            sharedStatement.c(sqliteStatementAcquire);
        }
    }
}
