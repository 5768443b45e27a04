package app.collections;

import app.collection.data.WalletCollectionEntity;

public final class WalletCollectionDeleteAdapter extends o6.h_2 {

    public WalletCollectionDeleteAdapter(o6.s_2 database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        // A row is identified by the walletAddress and collectionId pair. A null in either part
        // binds NULL, and then no row matches.
        return "DELETE FROM `wallet_collections` WHERE `walletAddress` = ? AND `collectionId` = ?";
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
    }
}
