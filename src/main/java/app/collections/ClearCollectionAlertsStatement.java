/*
 * Supplies the statement that deletes every row of collection_alerts.
 * CollectionAlertDaoImpl.deleteAll acquires it, runs it and releases it.
 */
package app.collections;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearCollectionAlertsStatement extends SharedSQLiteStatement {

	public ClearCollectionAlertsStatement(
		final RoomDatabase database
	) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM collection_alerts";
	}
}
