package app.collections;

import android.database.Cursor;

import app.collection.data.PrimaryAssetContractEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class PrimaryAssetContractDaoImpl implements PrimaryAssetContractDao {

	public final o6.s_2 database;
	public final k0.n_2 upsertAdapter;

	public PrimaryAssetContractDaoImpl(
		final o6.s_2 database
	) {
		this.database = database;
		new PrimaryAssetContractInsertOrIgnoreAdapter(database);
		new PrimaryAssetContractDeleteAdapter(database);
		new PrimaryAssetContractUpdateOrAbortAdapter(database);
		// Pairs the plain INSERT adapter with the UPDATE adapter, which matches rows on
		// collectionId and address together.
		this.upsertAdapter = new k0.n_2(
			new PrimaryAssetContractInsertAdapter(database),
			new PrimaryAssetContractUpdateAdapter(database)
		);
	}

	@Override
	public Object upsert(
		final List<? extends PrimaryAssetContractEntity> primaryAssetContractEntities,
		final kl.d_2<? super gl.l_2> continuation
	) {
		return dm.h_2.t(this.database, new Callable() {
			@Override
			public final Object call() throws Exception {
				PrimaryAssetContractDaoImpl daoImpl = PrimaryAssetContractDaoImpl.this;
				o6.s_2 roomDatabase = daoImpl.database;
				roomDatabase.c();

				try {
					daoImpl.upsertAdapter.f(primaryAssetContractEntities);
					roomDatabase.q();
					return gl.l_2.a;
				} finally {
					roomDatabase.l();
				}
			}
		}, continuation);
	}

	@Override
	public ArrayList findByAddress(
		final String address
	) {
		TreeMap<Integer, o6.w_2> treeMap = o6.w_2.G;
		o6.w_2 acquire = o6.w_2.a_2.a(1, "SELECT * FROM primary_asset_contracts WHERE address = ?");
		// A null address takes i0(1), so r never receives null.
		if (address == null) {
			acquire.i0(1);
		} else {
			acquire.r(1, address);
		}

		o6.s_2 roomDatabase = this.database;
		roomDatabase.b();
		Cursor cursor = ad.f_2.I(roomDatabase, acquire, false);

		ArrayList arrayList;
		try {
			int collectionIdIndex = d1.m0_2.q(cursor, "collectionId");
			int addressIndex = d1.m0_2.q(cursor, "address");
			int contractTypeIndex = d1.m0_2.q(cursor, "contractType");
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
			acquire.h();
		}

		return arrayList;
	}
}
