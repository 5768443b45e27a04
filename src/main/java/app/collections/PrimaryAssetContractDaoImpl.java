/*
 * Implements TraitDao for the primary_asset_contracts table, whose rows are matched on the pair of
 * collectionId and address. The constructor builds each adapter once. Each write runs through
 * CoroutinesRoom.execute inside a transaction committed only after the adapter call returns, and
 * each read maps the collectionId, address and contractType columns, keeping NULLs as null.
 * findByAddress blocks its caller; fetch runs once, can be cancelled, and filters by collectionId
 * instead.
 */
package app.collections;
import android.os.CancellationSignal;
import app.collection.data.WatchedCollectionEntity;

import android.database.Cursor;

import app.collection.data.PrimaryAssetContractEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;

public final class PrimaryAssetContractDaoImpl implements TraitDao {

	public final RoomDatabase database;
	/**
	 * Backs insert and insertAll; conflicting rows are skipped by INSERT OR IGNORE, and each
	 * skipped row gets the id -1.
	 */
	public final PrimaryAssetContractInsertOrIgnoreAdapter __insertionAdapterOfPrimaryAssetContractEntity;
	/**
	 * Backs update and updateAll; it matches rows on both collectionId and address and aborts on a
	 * constraint conflict.
	 */
	public final PrimaryAssetContractUpdateOrAbortAdapter __updateAdapterOfPrimaryAssetContractEntity;
	/**
	 * Combines a plain INSERT with an UPDATE keyed on collectionId and address, so upsert updates
	 * the matching row when the insert fails on a unique constraint.
	 */
	public final EntityUpsertionAdapter upsertAdapter;

	public PrimaryAssetContractDaoImpl(
		final RoomDatabase database
	) {
		this.database = database;
		this.__insertionAdapterOfPrimaryAssetContractEntity = new PrimaryAssetContractInsertOrIgnoreAdapter(database);
		new PrimaryAssetContractDeleteAdapter(database);
		this.__updateAdapterOfPrimaryAssetContractEntity = new PrimaryAssetContractUpdateOrAbortAdapter(database);
		this.upsertAdapter = new EntityUpsertionAdapter(
			new PrimaryAssetContractInsertAdapter(database),
			new PrimaryAssetContractUpdateAdapter(database)
		);
	}

	@Override
	public Object upsert(
		final List<? extends PrimaryAssetContractEntity> primaryAssetContractEntities,
		final Continuation<? super Unit> continuation
	) {
		return CoroutinesRoom.execute(this.database, true, new Callable() {
			@Override
			public final Object call() throws Exception {
				PrimaryAssetContractDaoImpl daoImpl = PrimaryAssetContractDaoImpl.this;
				RoomDatabase roomDatabase = daoImpl.database;
				// The whole list is upserted in one transaction, so a failure on any entity rolls
				// back the entities written before it.
				roomDatabase.beginTransaction();

				try {
					daoImpl.upsertAdapter.upsert(primaryAssetContractEntities);
					roomDatabase.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					roomDatabase.endTransaction();
				}
			}
		}, continuation);
	}

	@Override
	public ArrayList findByAddress(
		final String address
	) {
		TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
		// The second argument is the number of placeholders. The pooled query is released in the
		// finally block below, after the cursor is read.
		RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM primary_asset_contracts WHERE address = ?", 1);
		// A null address binds NULL, which "address = ?" never matches, so the result is then an
		// empty list.
		if (address == null) {
			acquire.bindNull(1);
		} else {
			acquire.bindString(1, address);
		}

		RoomDatabase roomDatabase = this.database;
		// Guards this blocking read against being run while a suspending transaction is in
		// progress.
		roomDatabase.assertNotSuspendingTransaction();
		Cursor cursor = DBUtil.query(roomDatabase, acquire, false, null);

		ArrayList arrayList;
		try {
			int collectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectionId");
			int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
			int contractTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contractType");
			// The list is sized from the row count; every matching row is added, so several
			// contracts sharing one address all come back.
			arrayList = new ArrayList(cursor.getCount());

			while (cursor.moveToNext()) {
				String rowCollectionId = cursor.isNull(collectionIdIndex) ? null : cursor.getString(collectionIdIndex);
				String rowAddress = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
				String rowContractType = cursor.isNull(contractTypeIndex) ? null : cursor.getString(contractTypeIndex);
				arrayList.add(new PrimaryAssetContractEntity(rowCollectionId, rowAddress, rowContractType));
			}
		} finally {
			cursor.close();
			// Releasing in finally returns the query to the pool even when a column lookup throws.
			acquire.release();
		}

		return arrayList;
	}

	@Override
	public final Object insert(final PrimaryAssetContractEntity item, final Continuation<? super Long> $completion) {
		return CoroutinesRoom.execute(database, true, new Callable<Long>() {
			@Override
			public Long call() throws Exception {
				database.beginTransaction();
				try {
					// Returns the new row id, or -1 when a conflicting row is ignored.
					final Long _result = __insertionAdapterOfPrimaryAssetContractEntity.insertAndReturnId(item);
					database.setTransactionSuccessful();
					return _result;
				} finally {
					database.endTransaction();
				}
			}
		}, $completion);
	}

	@Override
	public final Object insertAll(final List<? extends PrimaryAssetContractEntity> items, final Continuation<? super List<Long>> $completion) {
		return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
			@Override
			public List<Long> call() throws Exception {
				database.beginTransaction();
				try {
					// The ids follow the order of items, with -1 at the position of each skipped
					// entity.
					final List<Long> _result = __insertionAdapterOfPrimaryAssetContractEntity.insertAndReturnIdsList(items);
					database.setTransactionSuccessful();
					return _result;
				} finally {
					database.endTransaction();
				}
			}
		}, $completion);
	}

	@Override
	public final Object update(final PrimaryAssetContractEntity item, final Continuation<? super Unit> $completion) {
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				database.beginTransaction();
				try {
					// An entity whose collectionId and address pair matches no row changes nothing
					// and raises no error.
					__updateAdapterOfPrimaryAssetContractEntity.handle(item);
					database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					database.endTransaction();
				}
			}
		}, $completion);
	}

	@Override
	public final Object updateAll(final List<? extends PrimaryAssetContractEntity> items, final Continuation<? super Unit> $completion) {
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				database.beginTransaction();
				try {
					// All entities are updated in one transaction, so an abort on one of them
					// undoes the others from the same call.
					__updateAdapterOfPrimaryAssetContractEntity.handleMultiple(items);
					database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					database.endTransaction();
				}
			}
		}, $completion);
	}

	@Override
	public final Object fetch(final WatchedCollectionEntity collection, final Continuation<? super List<? extends PrimaryAssetContractEntity>> $completion) {
		final String _sql = "SELECT * FROM `primary_asset_contracts` WHERE `collectionId` = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		_statement.bindString(1, collection.collectionId);
		// The signal lets cancelling the coroutine stop the running query; the false argument runs
		// the read outside a transaction.
		final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
		return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PrimaryAssetContractEntity>>() {
			@Override
			public List<PrimaryAssetContractEntity> call() throws Exception {
				final Cursor _cursor = DBUtil.query(database, _statement, false, null);
				try {
					final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
					final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
					final int _cursorIndexOfContractType = CursorUtil.getColumnIndexOrThrow(_cursor, "contractType");
					final List<PrimaryAssetContractEntity> _result = new ArrayList<PrimaryAssetContractEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final String _tmpCollectionId;
						if (_cursor.isNull(_cursorIndexOfCollectionId)) {
						  _tmpCollectionId = null;
						} else {
						  _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
						}
						final String _tmpAddress;
						if (_cursor.isNull(_cursorIndexOfAddress)) {
						  _tmpAddress = null;
						} else {
						  _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
						}
						final String _tmpContractType;
						if (_cursor.isNull(_cursorIndexOfContractType)) {
						  _tmpContractType = null;
						} else {
						  _tmpContractType = _cursor.getString(_cursorIndexOfContractType);
						}
						_result.add(new PrimaryAssetContractEntity(_tmpCollectionId, _tmpAddress, _tmpContractType));
					}
					return _result;
				} finally {
					_cursor.close();
					// Released after the single run, since this callable is not reused.
					_statement.release();
				}
			}
		}, $completion);
	}
}
