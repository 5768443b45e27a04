package app.collections;

import app.collection.data.CollectionAlertEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CollectionAlertUpdateOrAbortAdapter extends EntityDeletionOrUpdateAdapter {

	public CollectionAlertUpdateOrAbortAdapter(
		final RoomDatabase database
	) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "UPDATE OR ABORT `collection_alerts` SET `collectionId` = ?,`priceAlertEnabled` = ? WHERE `collectionId` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, Object item) {
		CollectionAlertEntity entity = (CollectionAlertEntity) item;
		String collectionId = entity.getCollectionId();
		if (collectionId == null) {
			statement.bindNull(1);
		} else {
			statement.bindString(1, collectionId);
		}

		statement.bindLong(2, entity.getPriceAlertEnabled() ? 1L : 0L);
		// Position 3 is the WHERE key and gets the same collectionId as position 1, so the key is
		// rewritten to itself and only priceAlertEnabled changes.
		collectionId = entity.getCollectionId();
		if (collectionId == null) {
			statement.bindNull(3);
		} else {
			statement.bindString(3, collectionId);
		}
	}
}
