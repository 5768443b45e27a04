package app.collections;

import app.collection.data.CollectionAlertEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CollectionAlertInsertAdapter extends EntityInsertionAdapter {

	public CollectionAlertInsertAdapter(
		final RoomDatabase database
	) {
		super(database);
	}

	@Override
	public final String createQuery() {
		// Plain INSERT: unlike the OR IGNORE variant, a constraint conflict makes SQLite fail the
		// statement.
		return "INSERT INTO `collection_alerts` (`collectionId`,`priceAlertEnabled`) VALUES (?,?)";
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
	}
}
