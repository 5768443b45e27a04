/*
 * Builds a DELETE whose IN list has one placeholder per kept id, binds the ids and then the
 * collection id, and runs it in its own transaction, returning Unit for the coroutine caller.
 */
package app.collections;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Deletes the listings of a collection whose ids are not in the given list. */
public final class DeleteMissingListings implements Callable {
    public final CollectionListingDaoImpl dao;
    public final List newListings;
    public final String collectionId;

    public DeleteMissingListings(CollectionListingDaoImpl dao, String collectionId, ArrayList newListings) {
        this.dao = dao;
        this.newListings = newListings;
        this.collectionId = collectionId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        StringBuilder builder = new StringBuilder("\n        DELETE FROM collection_listings \n        WHERE id NOT IN (");
        List newListings = this.newListings;
        int size = newListings.size();
        // Adds one ? per element, comma-separated; with three ids the SQL reads id NOT IN (?,?,?)
        // AND collectionId = ?.
        StringUtil.appendPlaceholders(builder, size);
        String sql = builder.append(") AND collectionId = ? \n        ").toString();
        CollectionListingDaoImpl dao = this.dao;
        SupportSQLiteStatement stmt = dao.database.compileStatement(sql);
        int index = 1;
        // Ids bind to slots 1 to size in list order; a null entry becomes SQL NULL.
        for (String item : (List<String>) newListings) {
            if (item == null) {
                stmt.bindNull(index);
            } else {
                stmt.bindString(index, item);
            }
            index++;
        }
        // The collection id takes the slot after the last id: 4 for three ids, 1 for an empty
        // list.
        int collectionIdIndex = size + 1;
        String collectionId = this.collectionId;
        if (collectionId == null) {
            stmt.bindNull(collectionIdIndex);
        } else {
            stmt.bindString(collectionIdIndex, collectionId);
        }
        RoomDatabase __db = dao.database;
        // The statement is compiled and bound outside the transaction and only executed inside it.
        __db.beginTransaction();
        try {
            // Only rows of this collection are touched; rows of other collections survive whatever
            // their id.
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            __db.endTransaction();
        }
    }
}
