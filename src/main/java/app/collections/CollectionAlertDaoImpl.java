package app.collections;

import android.database.Cursor;

import app.collection.data.CollectionAlertEntity;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.w0_2;

public final class CollectionAlertDaoImpl implements CollectionDao {

	public final o6.s_2 database;
	public final CollectionAlertInsertOrIgnoreAdapter insertAdapter;
	public final ClearCollectionAlertsStatement clearStatement;
	public final k0.n_2 upsertAdapter;

	public CollectionAlertDaoImpl(
		final o6.s_2 database
	) {
		this.database = database;
		this.insertAdapter = new CollectionAlertInsertOrIgnoreAdapter(database);
		new CollectionAlertDeleteAdapter(database);
		new CollectionAlertUpdateOrAbortAdapter(database);
		this.clearStatement = new ClearCollectionAlertsStatement(database);
		// Pairs the plain INSERT adapter with the UPDATE adapter; both match rows by collectionId.
		this.upsertAdapter =
			new k0.n_2(
				new CollectionAlertInsertAdapter(database),
				new CollectionAlertUpdateAdapter(database)
			);
	}

	@Override
	public Object upsert(
		final List<? extends CollectionAlertEntity> collectionAlerts,
		final kl.d_2<? super gl.l_2> continuation
	) {
		return dm.h_2.t(this.database, new Callable() {
			@Override
			public final Object call() throws Exception {
				CollectionAlertDaoImpl daoImpl = CollectionAlertDaoImpl.this;
				o6.s_2 roomDatabase = daoImpl.database;
				roomDatabase.c();

				try {
					// All entities go through f() between one c() and l(); q() is reached only if
					// f() does not throw.
					daoImpl.upsertAdapter.f(collectionAlerts);
					roomDatabase.q();
					return gl.l_2.a;
				} finally {
					roomDatabase.l();
				}
			}
		}, continuation);
	}

	@Override
	public Object deleteAll(
		final kl.d_2<? super gl.l_2> continuation
	) {
		return dm.h_2.t(this.database, new Callable() {
			@Override
			public final Object call() throws Exception {
				CollectionAlertDaoImpl daoImpl = CollectionAlertDaoImpl.this;
				o6.y_2 statement = daoImpl.clearStatement;
				// a() is taken before c(), and c(acquired) runs last in finally, after l(), even
				// when t() throws.
				u6.f_2 acquired = statement.a();
				o6.s_2 roomDatabase = daoImpl.database;
				roomDatabase.c();

				try {
					acquired.t();
					roomDatabase.q();
					return gl.l_2.a;
				} finally {
					roomDatabase.l();
					statement.c(acquired);
				}
			}
		}, continuation);
	}

	@Override
	public w0_2 observeCollections() {
		final TreeMap<Integer, o6.w_2> treeMap = o6.w_2.G;
		final o6.w_2 acquire = o6.w_2.a_2.a(0, "SELECT * FROM collection_alerts");
		// The table list names collection_alerts, the only table the query reads.
		return dm.h_2.o(
			this.database,
			false,
			new String[] { "collection_alerts" },
			new AllCollectionAlertsCallable(this, acquire)
		);
	}

	@Override
	public CollectionAlertEntity findCollection(
		final String collectionId
	) {
		final TreeMap<Integer, o6.w_2> treeMap = o6.w_2.G;
		final o6.w_2 acquire = o6.w_2.a_2.a(1, "SELECT * FROM collection_alerts WHERE collectionId = ?");
		// A null id takes i0(1) instead of r(1, ...), so r never receives null.
		if (collectionId == null) {
			acquire.i0(1);
		} else {
			acquire.r(1, collectionId);
		}

		o6.s_2 roomDatabase = this.database;
		// This runs on the calling thread, unlike the other methods, which pass a Callable to
		// dm.h_2.t.
		roomDatabase.b();
		Cursor cursor = ad.f_2.I(roomDatabase, acquire, false);

		CollectionAlertEntity entity;
		try {
			int collectionIdIndex = d1.m0_2.q(cursor, "collectionId");
			int priceAlertEnabledIndex = d1.m0_2.q(cursor, "priceAlertEnabled");
			entity = null;
			// Only the first matching row is read, and null is returned when nothing matches. Any
			// nonzero priceAlertEnabled reads as true.
			if (cursor.moveToFirst()) {
				String id = cursor.isNull(collectionIdIndex) ? null : cursor.getString(collectionIdIndex);
				boolean priceAlertEnabled = cursor.getInt(priceAlertEnabledIndex) != 0;
				entity = new CollectionAlertEntity(id, priceAlertEnabled);
			}
		} finally {
			// close() and h() run even if a column lookup throws.
			cursor.close();
			acquire.h();
		}

		return entity;
	}

	@Override
	public Object insertAll(
		final List<? extends CollectionAlertEntity> collectionAlerts,
		final kl.d_2<? super List<Long>> continuation
	) {
		return dm.h_2.t(this.database, new Callable() {
			@Override
			public final Object call() throws Exception {
				CollectionAlertDaoImpl daoImpl = CollectionAlertDaoImpl.this;
				o6.s_2 roomDatabase = daoImpl.database;
				roomDatabase.c();

				il.a_2 ids;
				try {
					// Uses the INSERT OR IGNORE adapter, so SQLite skips a row that breaks a
					// uniqueness constraint instead of aborting the batch.
					ids = daoImpl.insertAdapter.i(collectionAlerts);
					roomDatabase.q();
				} finally {
					roomDatabase.l();
				}

				return ids;
			}
		}, continuation);
	}
}
