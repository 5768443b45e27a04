package app.articles;

import gl.l_2;
import o6.s_2;
import o6.y_2;
import u6.f_2;

import java.util.concurrent.Callable;

/**
 * Runs the shared delete statement inside a transaction and returns the same shared value on every
 * success.
 */
public final class ClearCallable implements Callable<l_2> {
    public final DiscoverDaoImpl dao;

    public ClearCallable(DiscoverDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final l_2 call() throws Exception {
        final y_2 pool = dao.contentRemoteKeyDeleteQuery;
        // acquire the shared statement
        final f_2 statement = pool.a();
        s_2 database = dao.database;

        // begin transaction
        database.c();
        try {
            statement.t();
            // mark transaction successful
            database.q();
            return l_2.a;
        } finally {
            // end transaction, then hand the statement back
            database.l();
            // Runs even when the statement throws, so a statement acquired before the try is
            // always handed back.
            pool.c(statement);
        }
    }
}
