package app.collections;

import app.collection.data.CollectionAlertEntity;

public final class CollectionAlertDeleteAdapter extends o6.h_2 {

	public CollectionAlertDeleteAdapter(
		final o6.s_2 database
	) {
		super(database, 0);
	}

	@Override
	public final String b() {
		return "DELETE FROM `collection_alerts` WHERE `collectionId` = ?";
	}

	@Override
	public final void d(u6.f_2 statement, Object item) {
		// Only collectionId is bound; it fills the single placeholder in the WHERE clause.
		String collectionId = ((CollectionAlertEntity) item).collectionId;
		if (collectionId == null) {
			statement.i0(1);
		} else {
			statement.r(1, collectionId);
		}
	}
}
