package app.articles;

import app.content.entity.DiscoverEntity;
import gl.l_2;
import o6.s_2;

import java.util.concurrent.Callable;

/**
 * Inserts one section range in a single transaction. If the insert throws, the transaction ends
 * without being marked successful and the exception reaches the caller.
 */
public final class InsertSectionRangeCallable implements Callable<l_2> {
    public final DiscoverEntity range;
    public final DiscoverDaoImpl dao;

    public InsertSectionRangeCallable(DiscoverDaoImpl dao, DiscoverEntity range) {
        this.dao = dao;
        this.range = range;
    }

    @Override
    public final l_2 call() throws Exception {
        s_2 database = dao.database;

        // begin transaction
        database.c();
        try {
            dao.discoverInsertAdapter.f(range);
            // mark transaction successful
            database.q();
            return l_2.a;
        } finally {
            // end transaction
            database.l();
        }
    }
}
