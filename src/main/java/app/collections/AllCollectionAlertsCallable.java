/*
 * Reads every row returned by the supplied query into a list of CollectionAlertEntity.
 * CollectionAlertDaoImpl.observeCollections hands an instance to a Room flow, which can call it
 * again each time collection_alerts changes.
 */
package app.collections;

import android.database.Cursor;

import app.collection.data.CollectionAlertEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class AllCollectionAlertsCallable implements Callable {
	public final CollectionAlertDaoImpl dao;
	public final RoomSQLiteQuery query;

	public AllCollectionAlertsCallable(CollectionAlertDaoImpl collectionAlertDaoImpl, RoomSQLiteQuery queryStatement) {
		this.dao = collectionAlertDaoImpl;
		this.query = queryStatement;
	}

	@Override
	public final Object call() throws Exception {
		Cursor cursor = DBUtil.query(dao.database, query, false, null);
		try {
			int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "collectionId");
			int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "priceAlertEnabled");
			ArrayList arrayList = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				// A NULL collectionId is kept as null instead of being read as a string.
				String string = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
				// SQLite stores the flag as an integer, so any nonzero value reads as true: 0
				// gives false, and 1 or 2 give true.
				boolean priceAlertEnabled = cursor.getInt(columnIndexOrThrow2) != 0;
				arrayList.add(new CollectionAlertEntity(string, priceAlertEnabled));
			}
			return arrayList;
		} finally {
			cursor.close();
		}
	}

	@Override
	public final void finalize() {
		// The pooled query is released here rather than at the end of call, so it stays bound and
		// usable for every rerun the flow makes.
		query.release();
	}
}
