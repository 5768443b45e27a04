package app.collections;

import app.collection.data.CollectionAlertEntity;

public final class CollectionAlertInsertAdapter extends o6.h_2 {

	public CollectionAlertInsertAdapter(
		final o6.s_2 database
	) {
		super(database, 1);
	}

	@Override
	public final String b() {
		// Plain INSERT: unlike the OR IGNORE variant, a constraint conflict makes SQLite fail the
		// statement.
		return "INSERT INTO `collection_alerts` (`collectionId`,`priceAlertEnabled`) VALUES (?,?)";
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
	}
}
