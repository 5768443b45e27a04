package app.collections;

import android.database.Cursor;

import app.collection.data.CollectionListingEntity;
import app.collection.data.CollectionListings;
import app.collection.data.CollectionListingsEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CollectionWithListingsCallable implements Callable {
	public final ListingDaoImpl dao;
	public final o6.w_2 query;

	public CollectionWithListingsCallable(ListingDaoImpl listingDao, o6.w_2 statement) {
		this.dao = listingDao;
		this.query = statement;
	}

	@Override
	public final Object call() throws Exception {
		ListingDaoImpl listingDaoImpl = this.dao;
		o6.s_2 roomDatabase = listingDaoImpl.database;
		roomDatabase.c();
		CollectionListings collectionListings;
		try {
			Cursor cursor = ad.f_2.I(roomDatabase, this.query, true);
			try {
				int collectionIdColumnIndex = d1.m0_2.q(cursor, "collectionId");
				int column = d1.m0_2.q(cursor, "totalListings");
				q.a_2<String, ArrayList<CollectionListingEntity>> arrayMap = new q.a_2<>();

				// First pass: gather every distinct collectionId, each with an empty list, for
				// loadListingsInto to fill.
				while (cursor.moveToNext()) {
					String string = cursor.getString(collectionIdColumnIndex);
					if (arrayMap.getOrDefault(string, null) == null) {
						arrayMap.put(string, new ArrayList<>());
					}
				}
				collectionListings = null;

				// The first pass left the cursor past the last row, so it is rewound here.
				cursor.moveToPosition(-1);
				listingDaoImpl.loadListingsInto(arrayMap);

				// Only the first row becomes the result, and with no rows null is returned. An id
				// missing from the map gets an empty list.
				if (cursor.moveToFirst()) {
					String string = cursor.isNull(collectionIdColumnIndex) ? null : cursor.getString(collectionIdColumnIndex);
					int totalListings = cursor.getInt(column);
					CollectionListingsEntity entity = new CollectionListingsEntity(string, totalListings);
					ArrayList<CollectionListingEntity> orDefault = arrayMap.getOrDefault(cursor.getString(collectionIdColumnIndex), null);

					ArrayList listings;
					if (orDefault != null) {
						listings = orDefault;
					} else {
						listings = new ArrayList();
					}

					collectionListings = new CollectionListings(entity, listings);
				}

				roomDatabase.q();
			} finally {
				cursor.close();
			}
		} finally {
			roomDatabase.l();
		}
		return collectionListings;
	}

	@Override
	public final void finalize() {
		query.h();
	}

}
