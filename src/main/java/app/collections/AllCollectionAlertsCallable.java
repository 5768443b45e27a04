package app.collections;

import android.database.Cursor;

import app.collection.data.CollectionAlertEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AllCollectionAlertsCallable implements Callable {
	public final CollectionAlertDaoImpl dao;
	public final o6.w_2 query;

	public AllCollectionAlertsCallable(CollectionAlertDaoImpl collectionAlertDaoImpl, o6.w_2 queryStatement) {
		this.dao = collectionAlertDaoImpl;
		this.query = queryStatement;
	}

	@Override
	public final Object call() throws Exception {
		// There is no c()/q()/l() bracket here, unlike CollectionWithListingsCallable.
		Cursor cursor = ad.f_2.I(dao.database, query, false);
		try {
			int columnIndexOrThrow = d1.m0_2.q(cursor, "collectionId");
			int columnIndexOrThrow2 = d1.m0_2.q(cursor, "priceAlertEnabled");
			// Presized to the row count, so an empty table gives an empty list, never null.
			ArrayList arrayList = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				String string = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
				boolean priceAlertEnabled = cursor.getInt(columnIndexOrThrow2) != 0;
				arrayList.add(new CollectionAlertEntity(string, priceAlertEnabled));
			}
			return arrayList;
		} finally {
			cursor.close();
		}
	}

	@Override
	public final void finalize() {
		query.h();
	}
}
