package app.collections;

import android.database.Cursor;

import app.collection.data.CollectionAlertEntity;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class CollectionAlertDaoImpl implements CollectionDao {

	public final RoomDatabase database;
	public final CollectionAlertInsertOrIgnoreAdapter insertAdapter;
	public final ClearCollectionAlertsStatement clearStatement;
	public final EntityUpsertionAdapter upsertAdapter;

	public CollectionAlertDaoImpl(
		final RoomDatabase database
	) {
		this.database = database;
		this.insertAdapter = new CollectionAlertInsertOrIgnoreAdapter(database);
		new CollectionAlertDeleteAdapter(database);
		new CollectionAlertUpdateOrAbortAdapter(database);
		this.clearStatement = new ClearCollectionAlertsStatement(database);
		// Pairs the plain INSERT adapter with the UPDATE adapter; both match rows by collectionId.
		this.upsertAdapter =
			new EntityUpsertionAdapter(
				new CollectionAlertInsertAdapter(database),
				new CollectionAlertUpdateAdapter(database)
			);
	}

	@Override
	public Object upsert(
		final List<? extends CollectionAlertEntity> collectionAlerts,
		final Continuation<? super Unit> continuation
	) {
		return CoroutinesRoom.execute(this.database, true, new Callable() {
			@Override
			public final Object call() throws Exception {
				CollectionAlertDaoImpl daoImpl = CollectionAlertDaoImpl.this;
				RoomDatabase roomDatabase = daoImpl.database;
				roomDatabase.beginTransaction();

				try {
					// All entities go through f() between one c() and l(); q() is reached only if
					// f() does not throw.
					daoImpl.upsertAdapter.upsert(collectionAlerts);
					roomDatabase.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					roomDatabase.endTransaction();
				}
			}
		}, continuation);
	}

	@Override
	public Object deleteAll(
		final Continuation<? super Unit> continuation
	) {
		return CoroutinesRoom.execute(this.database, true, new Callable() {
			@Override
			public final Object call() throws Exception {
				CollectionAlertDaoImpl daoImpl = CollectionAlertDaoImpl.this;
				SharedSQLiteStatement statement = daoImpl.clearStatement;
				// a() is taken before c(), and c(acquired) runs last in finally, after l(), even
				// when t() throws.
				SupportSQLiteStatement acquired = statement.acquire();
				RoomDatabase roomDatabase = daoImpl.database;
				roomDatabase.beginTransaction();

				try {
					acquired.executeUpdateDelete();
					roomDatabase.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					roomDatabase.endTransaction();
					statement.release(acquired);
				}
			}
		}, continuation);
	}

	@Override
	public Flow observeCollections() {
		final TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
		final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM collection_alerts", 0);
		// The table list names collection_alerts, the only table the query reads.
		return CoroutinesRoom.createFlow(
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
		final TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
		final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM collection_alerts WHERE collectionId = ?", 1);
		// A null id takes i0(1) instead of r(1, ...), so r never receives null.
		if (collectionId == null) {
			acquire.bindNull(1);
		} else {
			acquire.bindString(1, collectionId);
		}

		RoomDatabase roomDatabase = this.database;
		// This runs on the calling thread, unlike the other methods, which pass a Callable to
		// CoroutinesRoom.t.
		roomDatabase.assertNotSuspendingTransaction();
		Cursor cursor = DBUtil.query(roomDatabase, acquire, false, null);

		CollectionAlertEntity entity;
		try {
			int collectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectionId");
			int priceAlertEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priceAlertEnabled");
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
			acquire.release();
		}

		return entity;
	}

	@Override
	public Object insertAll(
		final List<? extends CollectionAlertEntity> collectionAlerts,
		final Continuation<? super List<Long>> continuation
	) {
		return CoroutinesRoom.execute(this.database, true, new Callable() {
			@Override
			public final Object call() throws Exception {
				CollectionAlertDaoImpl daoImpl = CollectionAlertDaoImpl.this;
				RoomDatabase roomDatabase = daoImpl.database;
				roomDatabase.beginTransaction();

				List<Long> ids;
				try {
					// Uses the INSERT OR IGNORE adapter, so SQLite skips a row that breaks a
					// uniqueness constraint instead of aborting the batch.
					ids = daoImpl.insertAdapter.insertAndReturnIdsList(collectionAlerts);
					roomDatabase.setTransactionSuccessful();
				} finally {
					roomDatabase.endTransaction();
				}

				return ids;
			}
		}, continuation);
	}
}
