package app.collections;

import app.collection.data.CollectionListingsEntity;

import java.util.concurrent.Callable;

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
		o6.s_2 database = dao.database;
		// l() sits in finally and runs even if the upsert throws; q() is reached only when e()
		// returns normally.
		database.c();
		try {
			dao.upsertAdapter.e(this.collection);
			database.q();
			return gl.l_2.a;
		} finally {
			database.l();
		}
	}
}
