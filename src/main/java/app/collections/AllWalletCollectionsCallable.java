package app.collections;

import android.database.Cursor;
import app.collection.data.WalletCollectionEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AllWalletCollectionsCallable implements Callable<List<WalletCollectionEntity>> {
    public final o6.w_2 $statement;
    public final WalletCollectionDao dao;

    public AllWalletCollectionsCallable(WalletCollectionDao dao, o6.w_2 statement) {
        this.dao = dao;
        this.$statement = statement;
    }

    @Override
    public final List<WalletCollectionEntity> call() throws Exception {
        // The cursor is closed in the finally on every path, including when mapping a row throws.
        Cursor cursor = ad.f_2.I(this.dao.database, $statement, false);
        ArrayList<WalletCollectionEntity> list;
        try {
            // Column positions are looked up once by name, so mapping does not depend on the
            // column order of SELECT *.
            int walletAddressIndex = d1.m0_2.q(cursor, "walletAddress");
            int collectionIdIndex = d1.m0_2.q(cursor, "collectionId");
            int itemCountIndex = d1.m0_2.q(cursor, "itemCount");
            // The list is presized to the row count. An empty table yields an empty list, never
            // null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                boolean walletAddressNull = cursor.isNull(walletAddressIndex);
                // String columns are checked with isNull first, so SQL NULL maps to a Java null.
                String collectionId = null;
                String walletAddress = walletAddressNull ? null : cursor.getString(walletAddressIndex);
                if (!cursor.isNull(collectionIdIndex)) {
                    collectionId = cursor.getString(collectionIdIndex);
                }
                long itemCount = cursor.getLong(itemCountIndex);
                list.add(new WalletCollectionEntity(walletAddress, collectionId, itemCount));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * h() runs only when this callable is finalized, not after each call(), so the statement stays
     * usable across calls.
     */
    @Override
    public final void finalize() {
        $statement.h();
    }
}
