package app.collections;

import app.collection.data.PrimaryAssetContractEntity;

public final class PrimaryAssetContractUpdateAdapter extends o6.h_2 {

	public PrimaryAssetContractUpdateAdapter(
		final o6.s_2 database
	) {
		super(database, 0);
	}

	@Override
	public final String b() {
		return "UPDATE `primary_asset_contracts` SET `collectionId` = ?,`address` = ?,`contractType` = ? WHERE `collectionId` = ? AND `address` = ?";
	}

	@Override
	public final void d(u6.f_2 statement, Object item) {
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

		// Positions 4 and 5 are the WHERE key and repeat positions 1 and 2, so only contractType
		// actually changes.
		value = entity.collectionId;
		if (value == null) {
			statement.i0(4);
		} else {
			statement.r(4, value);
		}

		value = entity.address;
		if (value == null) {
			statement.i0(5);
		} else {
			statement.r(5, value);
		}
	}
}
