package app.collections;

import app.collection.data.PrimaryAssetContractEntity;

public final class PrimaryAssetContractInsertOrIgnoreAdapter extends o6.h_2 {

	public PrimaryAssetContractInsertOrIgnoreAdapter(
		final o6.s_2 database
	) {
		super(database, 1);
	}

	@Override
	public final String b() {
		return "INSERT OR IGNORE INTO `primary_asset_contracts` (`collectionId`,`address`,`contractType`) VALUES (?,?,?)";
	}

	@Override
	public final void d(u6.f_2 statement, Object item) {
		// Positions 1 to 3 follow the column order in b(): collectionId, address, contractType. A
		// null value takes i0, so r never receives null.
		PrimaryAssetContractEntity entity = (PrimaryAssetContractEntity) item;
		String value = entity.collectionId;
		if (value == null) {
			statement.i0(1);
		} else {
			statement.r(1, value);
		}

		value = entity.address;
		if (value == null) {
			statement.i0(2);
		} else {
			statement.r(2, value);
		}

		value = entity.contractType;
		if (value == null) {
			statement.i0(3);
		} else {
			statement.r(3, value);
		}
	}
}
