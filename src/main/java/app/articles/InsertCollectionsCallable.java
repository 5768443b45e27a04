package app.articles;

import app.content.entity.ContentItemEntity;
import gl.l_2;
import o6.s_2;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts the whole list in one transaction. If any insert throws, the transaction ends without
 * being marked successful and the exception propagates.
 */
public final class InsertCollectionsCallable implements Callable<l_2> {
    public final List<ContentItemEntity> items;
    public final DiscoverDaoImpl dao;

    public InsertCollectionsCallable(DiscoverDaoImpl dao, List<ContentItemEntity> items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final l_2 call() throws Exception {
        s_2 database = dao.database;

        // begin transaction
        database.c();
        try {
            dao.contentInsertAdapter.g(items);
            // mark transaction successful
            database.q();
            return l_2.a;
        } finally {
            // end transaction
            database.l();
        }
    }
}
