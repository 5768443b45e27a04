package app.collections;

import app.collection.data.PrimaryAssetContractEntity;

public final class PrimaryAssetContractInsertAdapter extends o6.h_2 {

	public PrimaryAssetContractInsertAdapter(
		final o6.s_2 database
	) {
		super(database, 1);
	}

	@Override
	public final String b() {
		// Plain INSERT: unlike the OR IGNORE variant, SQLite fails the statement on a constraint
		// conflict. Bind order follows this column list.
		return "INSERT INTO `primary_asset_contracts` (`collectionId`,`address`,`contractType`) VALUES (?,?,?)";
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
	}
}
