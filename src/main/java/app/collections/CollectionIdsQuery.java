package app.collections;

import android.database.Cursor;

import app.collection.data.WatchedCollectionEntity;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads the collectionId column of each row into a WatchedCollectionEntity; a SQL NULL becomes a
 * null collectionId.
 */
public final class CollectionIdsQuery implements Callable {
    public final WatchedCollectionDaoImpl dao;
    public final o6.w_2 statement;

    public CollectionIdsQuery(WatchedCollectionDaoImpl dao, o6.w_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = ad.f_2.I(dao.database, statement, false);
        ArrayList list;
        try {
            int collectionIdIndex = d1.m0_2.q(cursor, "collectionId");
            // getCount only pre-sizes the list; rows are still added one per moveToNext.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String collectionId = cursor.isNull(collectionIdIndex) ? null : cursor.getString(collectionIdIndex);
                list.add(new WatchedCollectionEntity(collectionId));
            }
        } finally {
            // The cursor is closed even when the column lookup or a read throws.
            cursor.close();
        }
        return list;
    }

    @Override
    public final void finalize() {
        // This runs only when the object is finalized, not after each call(), so repeated calls
        // share one statement.
        statement.h();
    }
}
