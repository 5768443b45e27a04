/*
 * Loads one collection row and its listings inside a single transaction. A first pass over the
 * cursor adds each collectionId as a key of an ArrayMap holding an empty list, and the DAO's
 * loadListingsInto is given that map. A second step builds a CollectionListings from the first row
 * and the list stored under its id. The query is released only in finalize, so the same instance
 * can be called more than once.
 */
package app.collections;

import android.database.Cursor;

import app.collection.data.CollectionListingEntity;
import app.collection.data.CollectionListings;
import app.collection.data.CollectionListingsEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class CollectionWithListingsCallable implements Callable {
	public final ListingDaoImpl dao;
	public final RoomSQLiteQuery query;

	public CollectionWithListingsCallable(ListingDaoImpl listingDao, RoomSQLiteQuery statement) {
		this.dao = listingDao;
		this.query = statement;
	}

	@Override
	public final Object call() throws Exception {
		ListingDaoImpl listingDaoImpl = this.dao;
		RoomDatabase roomDatabase = listingDaoImpl.database;
		// The transaction makes the parent rows and whatever loadListingsInto reads come from the
		// same database state.
		roomDatabase.beginTransaction();
		CollectionListings collectionListings;
		try {
			Cursor cursor = DBUtil.query(roomDatabase, this.query, true, null);
			try {
				int collectionIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectionId");
				int column = CursorUtil.getColumnIndexOrThrow(cursor, "totalListings");
				ArrayMap<String, ArrayList<CollectionListingEntity>> arrayMap = new ArrayMap<>();

				while (cursor.moveToNext()) {
					String string = cursor.getString(collectionIdColumnIndex);
					// A key is added only when absent, so repeated ids collapse; for example, rows
					// "a", "a", "b" give the two keys a and b.
					if (arrayMap.getOrDefault(string, null) == null) {
						arrayMap.put(string, new ArrayList<>());
					}
				}
				collectionListings = null;

				cursor.moveToPosition(-1);
				listingDaoImpl.loadListingsInto(arrayMap);

				// Only the first row becomes the result. An empty cursor leaves collectionListings
				// null, and null is what call returns.
				if (cursor.moveToFirst()) {
					String string = cursor.isNull(collectionIdColumnIndex) ? null : cursor.getString(collectionIdColumnIndex);
					int totalListings = cursor.getInt(column);
					CollectionListingsEntity entity = new CollectionListingsEntity(string, totalListings);
					ArrayList<CollectionListingEntity> orDefault = arrayMap.getOrDefault(cursor.getString(collectionIdColumnIndex), null);

					ArrayList listings;
					// Uses a new empty list when the map yields no list for this id, so the result
					// never carries a null listings list.
					if (orDefault != null) {
						listings = orDefault;
					} else {
						listings = new ArrayList();
					}

					collectionListings = new CollectionListings(entity, listings);
				}

				// The transaction is committed only after both passes succeed; any exception skips
				// this line, and endTransaction then rolls back.
				roomDatabase.setTransactionSuccessful();
			} finally {
				cursor.close();
			}
		} finally {
			roomDatabase.endTransaction();
		}
		return collectionListings;
	}

	@Override
	public final void finalize() {
		query.release();
	}

}
