package app.collections;

import app.collection.data.PrimaryAssetContractEntity;

public final class PrimaryAssetContractDeleteAdapter extends o6.h_2 {

	public PrimaryAssetContractDeleteAdapter(
		final o6.s_2 database
	) {
		super(database, 0);
	}

	@Override
	public final String b() {
		return "DELETE FROM `primary_asset_contracts` WHERE `collectionId` = ? AND `address` = ?";
	}

	@Override
	public final void d(u6.f_2 statement, Object item) {
		// The key is collectionId plus address; both are bound in that order to match the WHERE
		// clause.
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
	}
}
