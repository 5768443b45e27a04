package app.collections;

import app.collection.data.CollectionAlertEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CollectionAlertInsertOrIgnoreAdapter extends EntityInsertionAdapter {

	public CollectionAlertInsertOrIgnoreAdapter(
		final RoomDatabase database
	) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "INSERT OR IGNORE INTO `collection_alerts` (`collectionId`,`priceAlertEnabled`) VALUES (?,?)";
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

		// Bind positions follow the column order in b(). priceAlertEnabled is stored as 1 or 0,
		// and reads treat any nonzero value as true.
		statement.bindLong(2, entity.getPriceAlertEnabled() ? 1L : 0L);
	}
}
