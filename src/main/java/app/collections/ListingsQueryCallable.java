/*
 * Runs one Room query and turns each row's collectionId and totalListings columns into a
 * CollectionListingsEntity. Rows are gathered into a list sized from the cursor's row count. The
 * cursor is closed on return or on a throw, and the query statement is released only when this
 * object is finalized.
 */
package app.collections;

import android.database.Cursor;

import app.collection.data.CollectionListingsEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class ListingsQueryCallable implements Callable {
  public final ListingDaoImpl dao;
  public final RoomSQLiteQuery query;

  public ListingsQueryCallable(ListingDaoImpl listingDaoImpl, RoomSQLiteQuery queryStatement) {
    this.dao = listingDaoImpl;
    this.query = queryStatement;
  }

  @Override
  public final Object call() throws Exception {
    // Passing false asks DBUtil not to copy the cursor, and null means no cancellation signal.
    Cursor cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // Throws if either column is missing from the result, before any row is read.
      int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "collectionId");
      int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "totalListings");
      ArrayList arrayList = new ArrayList(cursor.getCount());
      while (cursor.moveToNext()) {
        // A NULL collectionId is kept as null instead of being read as a string.
        String collectionId = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
        int totalListings = cursor.getInt(columnIndexOrThrow2);
        arrayList.add(new CollectionListingsEntity(collectionId, totalListings));
      }
      return arrayList;
    } finally {
      cursor.close();
    }
  }

  @Override
  public final void finalize() {
    query.release();
  }
}
