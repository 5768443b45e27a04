/*
 * Carries out the single insert behind ContentViewDaoImpl.insert. call opens a transaction on the
 * DAO's database, inserts through the DAO's INSERT OR IGNORE adapter, commits, and returns the row
 * id as a Long, which is -1 when the row was ignored.
 */
package app.articles;

import app.content.entity.ContentViewEntity;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;

public final class InsertCallable implements Callable {

    public final ContentViewDaoImpl dao;

    public final ContentViewEntity entity;

    public InsertCallable(ContentViewDaoImpl contentViewDaoImpl, ContentViewEntity contentViewEntity) {
        this.dao = contentViewDaoImpl;
        this.entity = contentViewEntity;
    }

    @Override
    public final Object call() throws Exception {
        ContentViewDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            long rowId = dao.insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }
}
