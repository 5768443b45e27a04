package app.collections;

public final class ClearCollectionAlertsStatement extends o6.y_2 {

	public ClearCollectionAlertsStatement(
		final o6.s_2 database
	) {
		super(database);
	}

	@Override
	public final String b() {
		// Deletes every row and has no placeholders, so nothing is bound.
		return "DELETE FROM collection_alerts";
	}
}
