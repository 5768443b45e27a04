/*
 * Upserts one CollectionListingsEntity through the DAO's upsert adapter inside a transaction and
 * returns Unit. The transaction is committed only if upsert returns normally, and endTransaction
 * runs in every case, so an exception rolls it back and propagates to the caller.
 */
package app.collections;

import app.collection.data.CollectionListingsEntity;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class InsertCollectionCallable implements Callable {
	public final ListingDaoImpl dao;
	public final CollectionListingsEntity collection;

	public InsertCollectionCallable(ListingDaoImpl listingDaoImpl, CollectionListingsEntity collectionListingsEntity) {
		this.dao = listingDaoImpl;
		this.collection = collectionListingsEntity;
	}

	@Override
	public final Object call() throws Exception {
		ListingDaoImpl dao = this.dao;
		RoomDatabase database = dao.database;
		database.beginTransaction();
		try {
			dao.__upsertAdapterOfCollectionListingsEntity.upsert(this.collection);
			database.setTransactionSuccessful();
			return Unit.INSTANCE;
		} finally {
			database.endTransaction();
		}
	}
}
