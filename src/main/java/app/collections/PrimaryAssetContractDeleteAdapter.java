package app.collections;

import app.collection.data.PrimaryAssetContractEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PrimaryAssetContractDeleteAdapter extends EntityDeletionOrUpdateAdapter {

	public PrimaryAssetContractDeleteAdapter(
		final RoomDatabase database
	) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM `primary_asset_contracts` WHERE `collectionId` = ? AND `address` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, Object item) {
		// The key is collectionId plus address; both are bound in that order to match the WHERE
		// clause.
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
	}
}
