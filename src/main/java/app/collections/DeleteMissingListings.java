package app.collections;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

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
        // The placeholder list is built for exactly size entries, which must equal the number of
        // ids bound in the loop below.
        StringBuilder builder = e2.g_2.c("\n        DELETE FROM collection_listings \n        WHERE id NOT IN (");
        List newListings = this.newListings;
        int size = newListings.size();
        ha.b0_2.d(size, builder);
        // collectionId limits the delete, so rows of other collections stay even when their ids
        // are absent from the list.
        String sql = builder.append(") AND collectionId = ? \n        ").toString();
        CollectionListingDaoImpl dao = this.dao;
        u6.f_2 stmt = dao.database.d(sql);
        int index = 1;
        // Ids take indexes 1..size in list order, and collectionId follows at size + 1. For
        // example, 3 ids bind at 1, 2 and 3, and collectionId binds at 4.
        for (String item : (List<String>) newListings) {
            if (item == null) {
                stmt.i0(index);
            } else {
                stmt.r(index, item);
            }
            index++;
        }
        int collectionIdIndex = size + 1;
        String collectionId = this.collectionId;
        if (collectionId == null) {
            stmt.i0(collectionIdIndex);
        } else {
            stmt.r(collectionIdIndex, collectionId);
        }
        o6.s_2 __db = dao.database;
        // Every value is bound before c(). Only t() runs between c() and l(), and q() follows only
        // a t() that did not throw.
        __db.c();
        try {
            stmt.t();
            __db.q();
            return Unit.INSTANCE;
        } finally {
            __db.l();
        }
    }
}
