package app.collections;

import app.collection.data.PrimaryAssetContractEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PrimaryAssetContractInsertOrIgnoreAdapter extends EntityInsertionAdapter {

	public PrimaryAssetContractInsertOrIgnoreAdapter(
		final RoomDatabase database
	) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "INSERT OR IGNORE INTO `primary_asset_contracts` (`collectionId`,`address`,`contractType`) VALUES (?,?,?)";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, Object item) {
		// Positions 1 to 3 follow the column order in b(): collectionId, address, contractType. A
		// null value takes i0, so r never receives null.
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
	}
}
