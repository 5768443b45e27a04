package app.collections;

import app.collection.data.PrimaryAssetContractEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PrimaryAssetContractUpdateOrAbortAdapter extends EntityDeletionOrUpdateAdapter {

	public PrimaryAssetContractUpdateOrAbortAdapter(
		final RoomDatabase database
	) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "UPDATE OR ABORT `primary_asset_contracts` SET `collectionId` = ?,`address` = ?,`contractType` = ? WHERE `collectionId` = ? AND `address` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, Object item) {
		PrimaryAssetContractEntity entity = (PrimaryAssetContractEntity) item;
		String value = entity.getCollectionId();
		if (value == null) {
			statement.bindNull(1);
		} else {
			statement.bindString(1, value);
		}

		value = entity.getAddress();
		if (value == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, value);
		}

		value = entity.getContractType();
		if (value == null) {
			statement.bindNull(3);
		} else {
			statement.bindString(3, value);
		}

		// Positions 4 and 5 are the WHERE key and repeat positions 1 and 2, so the key is
		// rewritten to itself and only contractType changes.
		value = entity.getCollectionId();
		if (value == null) {
			statement.bindNull(4);
		} else {
			statement.bindString(4, value);
		}

		value = entity.getAddress();
		if (value == null) {
			statement.bindNull(5);
		} else {
			statement.bindString(5, value);
		}
	}
}
