/*
 * Implements CollectionDao for the collection_alerts table on one RoomDatabase, building every
 * adapter and shared statement once in the constructor. Each write goes through
 * CoroutinesRoom.execute inside a transaction that is committed only when the adapter call returns
 * without throwing. Each read maps cursor rows to CollectionAlertEntity by looking up the
 * collectionId and priceAlertEnabled columns by name. findCollection is the only blocking read.
 * observeCollections returns a flow that requeries on table changes, and fetch runs once and can
 * be cancelled with its coroutine.
 */
package app.collections;
import android.os.CancellationSignal;
import java.util.ArrayList;
import app.collection.data.WatchedCollectionEntity;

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
	/**
	 * Backs update and updateAll; its UPDATE OR ABORT form aborts the statement on a constraint
	 * conflict, and the resulting exception leaves the surrounding transaction uncommitted.
	 */
	public final CollectionAlertUpdateOrAbortAdapter __updateAdapterOfCollectionAlertEntity;
	/**
	 * Backs insert and insertAll; its INSERT OR IGNORE form skips a conflicting row instead of
	 * throwing, leaving the stored row as it was.
	 */
	public final CollectionAlertInsertOrIgnoreAdapter insertAdapter;
	/**
	 * A shared statement is compiled once and handed out by acquire, so deleteAll must give it
	 * back with release after each use.
	 */
	public final ClearCollectionAlertsStatement clearStatement;
	/**
	 * Pairs a plain INSERT with a plain UPDATE keyed on collectionId; Room's upsertion adapter
	 * tries the insert and runs the update when the insert fails on a unique constraint.
	 */
	public final EntityUpsertionAdapter upsertAdapter;

	public CollectionAlertDaoImpl(
		final RoomDatabase database
	) {
		this.database = database;
		this.insertAdapter = new CollectionAlertInsertOrIgnoreAdapter(database);
		new CollectionAlertDeleteAdapter(database);
		this.__updateAdapterOfCollectionAlertEntity = new CollectionAlertUpdateOrAbortAdapter(database);
		this.clearStatement = new ClearCollectionAlertsStatement(database);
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
		// The true argument asks Room to run the callable on its transaction executor, so the
		// write does not block the caller's thread.
		return CoroutinesRoom.execute(this.database, true, new Callable() {
			@Override
			public final Object call() throws Exception {
				CollectionAlertDaoImpl daoImpl = CollectionAlertDaoImpl.this;
				RoomDatabase roomDatabase = daoImpl.database;
				// All entities are written in one transaction; if any row throws, endTransaction
				// runs without setTransactionSuccessful and every row of the batch is rolled back.
				roomDatabase.beginTransaction();

				try {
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
				// The statement is acquired before the transaction begins and released in the
				// finally block after endTransaction, so it returns for reuse even when the delete
				// throws.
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
		// The second argument is the number of bind arguments, zero here because the SQL has no
		// placeholder. The query is not released in this method; AllCollectionAlertsCallable
		// releases it when finalized, because the flow may rerun it.
		final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM collection_alerts", 0);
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
		// A null id binds NULL, and since "collectionId = NULL" never matches in SQL, the lookup
		// then finds no row and returns null.
		if (collectionId == null) {
			acquire.bindNull(1);
		} else {
			acquire.bindString(1, collectionId);
		}

		RoomDatabase roomDatabase = this.database;
		// This read blocks its caller, so Room's guard throws if it is called while a suspending
		// transaction is in progress.
		roomDatabase.assertNotSuspendingTransaction();
		Cursor cursor = DBUtil.query(roomDatabase, acquire, false, null);

		CollectionAlertEntity entity;
		try {
			int collectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectionId");
			int priceAlertEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priceAlertEnabled");
			entity = null;
			// Only the first matching row is mapped. An empty result leaves entity null, and null
			// is what the method returns.
			if (cursor.moveToFirst()) {
				String id = cursor.isNull(collectionIdIndex) ? null : cursor.getString(collectionIdIndex);
				boolean priceAlertEnabled = cursor.getInt(priceAlertEnabledIndex) != 0;
				entity = new CollectionAlertEntity(id, priceAlertEnabled);
			}
		} finally {
			cursor.close();
			// Closing the cursor and releasing the pooled query in finally means both happen even
			// when a column lookup throws.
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
					// The ids come back in list order. Because the adapter uses INSERT OR IGNORE,
					// a row skipped on conflict gets -1 instead of a row id.
					ids = daoImpl.insertAdapter.insertAndReturnIdsList(collectionAlerts);
					roomDatabase.setTransactionSuccessful();
				} finally {
					roomDatabase.endTransaction();
				}

				return ids;
			}
		}, continuation);
	}

	@Override
	public final Object insert(final CollectionAlertEntity item, final Continuation<? super Long> $completion) {
		return CoroutinesRoom.execute(database, true, new Callable<Long>() {
			@Override
			public Long call() throws Exception {
				database.beginTransaction();
				try {
					// Returns the new row id, or -1 when the OR IGNORE insert skips a conflicting
					// row.
					final Long _result = insertAdapter.insertAndReturnId(item);
					database.setTransactionSuccessful();
					return _result;
				} finally {
					database.endTransaction();
				}
			}
		}, $completion);
	}

	@Override
	public final Object update(final CollectionAlertEntity item, final Continuation<? super Unit> $completion) {
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				database.beginTransaction();
				try {
					// handle returns the number of rows changed, which is dropped here. An entity
					// whose collectionId matches no row changes nothing and raises no error.
					__updateAdapterOfCollectionAlertEntity.handle(item);
					database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					database.endTransaction();
				}
			}
		}, $completion);
	}

	@Override
	public final Object updateAll(final List<? extends CollectionAlertEntity> items, final Continuation<? super Unit> $completion) {
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				database.beginTransaction();
				try {
					// Every entity is updated inside the one transaction, so an abort on any of
					// them rolls back the earlier updates of the same call.
					__updateAdapterOfCollectionAlertEntity.handleMultiple(items);
					database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					database.endTransaction();
				}
			}
		}, $completion);
	}

	@Override
	public final Object fetch(final WatchedCollectionEntity collection, final Continuation<? super List<? extends CollectionAlertEntity>> $completion) {
		final String _sql = "SELECT * FROM `collection_alerts` WHERE `collectionId` = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		_statement.bindString(1, collection.collectionId);
		// The cancellation signal lets a cancelled coroutine stop the query that is still running.
		final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
		// Unlike the writes, this read passes false, so it runs outside a transaction.
		return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CollectionAlertEntity>>() {
			@Override
			public List<CollectionAlertEntity> call() throws Exception {
				final Cursor _cursor = DBUtil.query(database, _statement, false, null);
				try {
					final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
					final int _cursorIndexOfPriceAlertEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "priceAlertEnabled");
					final List<CollectionAlertEntity> _result = new ArrayList<CollectionAlertEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final String _tmpCollectionId;
						if (_cursor.isNull(_cursorIndexOfCollectionId)) {
						  _tmpCollectionId = null;
						} else {
						  _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
						}
						final boolean _tmpPriceAlertEnabled = _cursor.getInt(_cursorIndexOfPriceAlertEnabled) != 0;
						_result.add(new CollectionAlertEntity(_tmpCollectionId, _tmpPriceAlertEnabled));
					}
					return _result;
				} finally {
					_cursor.close();
					// The query is released after its single run, unlike observeCollections, whose
					// query must survive repeated runs.
					_statement.release();
				}
			}
		}, $completion);
	}
}
