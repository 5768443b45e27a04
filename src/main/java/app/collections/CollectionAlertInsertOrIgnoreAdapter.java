package app.collections;

import app.collection.data.CollectionAlertEntity;

public final class CollectionAlertInsertOrIgnoreAdapter extends o6.h_2 {

	public CollectionAlertInsertOrIgnoreAdapter(
		final o6.s_2 database
	) {
		super(database, 1);
	}

	@Override
	public final String b() {
		return "INSERT OR IGNORE INTO `collection_alerts` (`collectionId`,`priceAlertEnabled`) VALUES (?,?)";
	}

	@Override
	public final void d(u6.f_2 statement, Object item) {
		CollectionAlertEntity entity = (CollectionAlertEntity) item;
		String collectionId = entity.collectionId;
		if (collectionId == null) {
			statement.i0(1);
		} else {
			statement.r(1, collectionId);
		}

		// Bind positions follow the column order in b(). priceAlertEnabled is stored as 1 or 0,
		// and reads treat any nonzero value as true.
		statement.I(2, entity.priceAlertEnabled ? 1L : 0L);
	}
}
