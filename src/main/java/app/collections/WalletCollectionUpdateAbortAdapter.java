package app.collections;

import app.collection.data.WalletCollectionEntity;

public final class WalletCollectionUpdateAbortAdapter extends o6.h_2 {

    public WalletCollectionUpdateAbortAdapter(o6.s_2 database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        // OR ABORT undoes this statement's own changes on a constraint violation and raises an
        // error.
        return "UPDATE OR ABORT `wallet_collections` SET `walletAddress` = ?,`collectionId` = ?,`itemCount` = ? WHERE `walletAddress` = ? AND `collectionId` = ?";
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
        statement.I(3, entity.itemCount);
        String whereWalletAddress = entity.walletAddress;
        if (whereWalletAddress == null) {
            statement.i0(4);
        } else {
            statement.r(4, whereWalletAddress);
        }
        // Positions 4 and 5 reuse the values bound at 1 and 2, so the key written equals the key
        // matched. A null in either part matches nothing.
        if (collectionId == null) {
            statement.i0(5);
        } else {
            statement.r(5, collectionId);
        }
    }
}
