/*
 * Runs a prepared Room query against the database of a watched-collection DAO and turns each
 * result row into a WatchedCollectionEntity built from its collectionId column. The statement
 * stays bound between calls and goes back to Room's pool only when this object is finalized, so
 * call() can run more than once.
 */
package app.collections;

import android.database.Cursor;

import app.collection.data.WatchedCollectionEntity;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class CollectionIdsQuery implements Callable {
    public final WatchedCollectionDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public CollectionIdsQuery(WatchedCollectionDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        ArrayList list;
        try {
            int collectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectionId");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL column gives an entity with a null id rather than an exception.
                String collectionId = cursor.isNull(collectionIdIndex) ? null : cursor.getString(collectionIdIndex);
                list.add(new WatchedCollectionEntity(collectionId));
            }
        } finally {
            // The cursor is closed even when reading a row throws, but the statement is kept for
            // later calls.
            cursor.close();
        }
        return list;
    }

    @Override
    public final void finalize() {
        statement.release();
    }
}
