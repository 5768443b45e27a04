package app.collections;

import app.collection.data.CollectionAlertEntity;

public final class CollectionAlertUpdateOrAbortAdapter extends o6.h_2 {

	public CollectionAlertUpdateOrAbortAdapter(
		final o6.s_2 database
	) {
		super(database, 0);
	}

	@Override
	public final String b() {
		return "UPDATE OR ABORT `collection_alerts` SET `collectionId` = ?,`priceAlertEnabled` = ? WHERE `collectionId` = ?";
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

		statement.I(2, entity.priceAlertEnabled ? 1L : 0L);
		// Position 3 is the WHERE key and gets the same collectionId as position 1, so the key is
		// rewritten to itself and only priceAlertEnabled changes.
		collectionId = entity.collectionId;
		if (collectionId == null) {
			statement.i0(3);
		} else {
			statement.r(3, collectionId);
		}
	}
}
