package app.collections;

import app.collection.data.WalletCollectionEntity;

public final class WalletCollectionInsertIgnoreAdapter extends o6.h_2 {

    public WalletCollectionInsertIgnoreAdapter(o6.s_2 database) {
        super(database, 1);
    }

    @Override
    public final String b() {
        // OR IGNORE skips rows that conflict with a constraint instead of failing, so the batch
        // continues past them.
        return "INSERT OR IGNORE INTO `wallet_collections` (`walletAddress`,`collectionId`,`itemCount`) VALUES (?,?,?)";
    }

    @Override
    public final void d(u6.f_2 statement, Object value) {
        WalletCollectionEntity entity = (WalletCollectionEntity) value;
        String walletAddress = entity.walletAddress;
        if (walletAddress == null) {
            statement.i0(1);
        } else {
            statement.r(1, walletAddress);
        }
        String collectionId = entity.collectionId;
        if (collectionId == null) {
            statement.i0(2);
        } else {
            statement.r(2, collectionId);
        }
        // itemCount is bound as-is, with no range check.
        statement.I(3, entity.itemCount);
    }
}
