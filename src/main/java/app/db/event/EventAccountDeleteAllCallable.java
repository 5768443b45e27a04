package app.db.event;

import java.util.concurrent.Callable;

import o6.s_2;
import o6.y_2;

/**
 * Runs the shared deleteWithWalletsQuery, which takes no parameters.
 */
public final class EventAccountDeleteAllCallable implements Callable {
    public final EventDaoImpl dao;

    public EventAccountDeleteAllCallable(EventDaoImpl eventDaoImpl) {
        this.dao = eventDaoImpl;
    }

    @Override
    public final gl.l_2 call() throws Exception {
        s_2 supportDatabase;
        EventDaoImpl eventDaoImpl = this.dao;
        y_2 sharedStatement = eventDaoImpl.deleteWithWalletsQuery;
        u6.f_2 sqliteStatementAcquire = sharedStatement.a();
        supportDatabase = eventDaoImpl.database;
        // In finally, l() runs before the statement is passed back, on success or failure.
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
