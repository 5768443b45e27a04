package app.articles;

import app.content.entity.ContentMetadataEntity;
import gl.l_2;
import o6.s_2;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes all metadata entries in one transaction. A throw from the adapter skips the success mark,
 * so the transaction ends unmarked and the exception propagates.
 */
public final class InsertItemsCallable implements Callable<l_2> {
    public final List<ContentMetadataEntity> featuredItems;
    public final DiscoverDaoImpl dao;

    public InsertItemsCallable(DiscoverDaoImpl dao, List<ContentMetadataEntity> featuredItems) {
        this.dao = dao;
        this.featuredItems = featuredItems;
    }

    @Override
    public final l_2 call() throws Exception {
        s_2 database = dao.database;

        // begin transaction
        database.c();
        try {
            dao.contentMetadataInsertAdapter.g(featuredItems);
            // mark transaction successful
            database.q();
            return l_2.a;
        } finally {
            // end transaction
            database.l();
        }
    }
}
