package app.articles;

import app.content.entity.CollectionItemChildEntity;
import gl.l_2;
import o6.s_2;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes every child entry in one transaction. Should the adapter throw, the success mark is
 * skipped and the transaction ends unmarked.
 */
public final class InsertContentCallable implements Callable<l_2> {
    public final List<CollectionItemChildEntity> values;
    public final DiscoverDaoImpl dao;

    public InsertContentCallable(DiscoverDaoImpl dao, List<CollectionItemChildEntity> values) {
        this.dao = dao;
        this.values = values;
    }

    @Override
    public final l_2 call() throws Exception {
        s_2 database = dao.database;

        // begin transaction
        database.c();
        try {
            dao.collectionItemChildInsertAdapter.g(values);
            // mark transaction successful
            database.q();
            return l_2.a;
        } finally {
            // end transaction
            database.l();
        }
    }
}
