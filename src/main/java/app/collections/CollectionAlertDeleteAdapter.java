/*
 * Binds an entity's collectionId into a DELETE on collection_alerts keyed by that column. A null
 * id is bound as NULL, and "= NULL" matches no row, so nothing is deleted in that case.
 */
package app.collections;

import app.collection.data.CollectionAlertEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CollectionAlertDeleteAdapter extends EntityDeletionOrUpdateAdapter {

	public CollectionAlertDeleteAdapter(
		final RoomDatabase database
	) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM `collection_alerts` WHERE `collectionId` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, Object item) {
		// The item must be a CollectionAlertEntity; any other object makes this cast throw a
		// ClassCastException.
		String collectionId = ((CollectionAlertEntity) item).collectionId;
		if (collectionId == null) {
			statement.bindNull(1);
		} else {
			statement.bindString(1, collectionId);
		}
	}
}
