package app.articles;

import app.content.entity.ContentRemoteKeyEntity;
import gl.l_2;
import o6.s_2;

import java.util.concurrent.Callable;

/**
 * Stores the next-page key in one transaction. If the insert throws, the transaction ends without
 * being marked successful and the exception reaches the caller.
 */
public final class InsertNextPageCallable implements Callable<l_2> {
    public final ContentRemoteKeyEntity nextPage;
    public final DiscoverDaoImpl dao;

    public InsertNextPageCallable(DiscoverDaoImpl dao, ContentRemoteKeyEntity nextPage) {
        this.dao = dao;
        this.nextPage = nextPage;
    }

    @Override
    public final l_2 call() throws Exception {
        s_2 database = dao.database;

        // begin transaction
        database.c();
        try {
            dao.contentRemoteKeyInsertAdapter.f(nextPage);
            // mark transaction successful
            database.q();
            return l_2.a;
        } finally {
            // end transaction
            database.l();
        }
    }
}
