package app.collections;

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

public final class PrimaryAssetContractDaoImpl implements PrimaryAssetContractDao {

	public final RoomDatabase database;
	public final EntityUpsertionAdapter upsertAdapter;

	public PrimaryAssetContractDaoImpl(
		final RoomDatabase database
	) {
		this.database = database;
		new PrimaryAssetContractInsertOrIgnoreAdapter(database);
		new PrimaryAssetContractDeleteAdapter(database);
		new PrimaryAssetContractUpdateOrAbortAdapter(database);
		// Pairs the plain INSERT adapter with the UPDATE adapter, which matches rows on
		// collectionId and address together.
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
		RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM primary_asset_contracts WHERE address = ?", 1);
		// A null address takes i0(1), so r never receives null.
		if (address == null) {
			acquire.bindNull(1);
		} else {
			acquire.bindString(1, address);
		}

		RoomDatabase roomDatabase = this.database;
		roomDatabase.assertNotSuspendingTransaction();
		Cursor cursor = DBUtil.query(roomDatabase, acquire, false, null);

		ArrayList arrayList;
		try {
			int collectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectionId");
			int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
			int contractTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contractType");
			arrayList = new ArrayList(cursor.getCount());

			while (cursor.moveToNext()) {
				String rowCollectionId = cursor.isNull(collectionIdIndex) ? null : cursor.getString(collectionIdIndex);
				String rowAddress = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
				String rowContractType = cursor.isNull(contractTypeIndex) ? null : cursor.getString(contractTypeIndex);
				arrayList.add(new PrimaryAssetContractEntity(rowCollectionId, rowAddress, rowContractType));
			}
		} finally {
			// close() and h() run even if a column lookup or row read throws.
			cursor.close();
			acquire.release();
		}

		return arrayList;
	}
}
