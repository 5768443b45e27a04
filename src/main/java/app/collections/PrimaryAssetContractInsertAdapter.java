package app.collections;

import app.collection.data.PrimaryAssetContractEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PrimaryAssetContractInsertAdapter extends EntityInsertionAdapter {

	public PrimaryAssetContractInsertAdapter(
		final RoomDatabase database
	) {
		super(database);
	}

	@Override
	public final String createQuery() {
		// Plain INSERT: unlike the OR IGNORE variant, SQLite fails the statement on a constraint
		// conflict. Bind order follows this column list.
		return "INSERT INTO `primary_asset_contracts` (`collectionId`,`address`,`contractType`) VALUES (?,?,?)";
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
	}
}
