/*
 * Reads all rows of a bound query over wallet_collections into a list of WalletCollectionEntity,
 * as the body of a Room flow. The DAO passes itself and an already bound query. Each call runs
 * that query afresh, maps the walletAddress, collectionId and itemCount columns, and closes the
 * cursor before returning. The one query object serves every call and goes back to Room's pool
 * only when this object is finalized, because the flow may run the callable again after any later
 * write.
 */
package app.collections;

import android.database.Cursor;
import app.collection.data.WalletCollectionEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class AllWalletCollectionsCallable implements Callable<List<WalletCollectionEntity>> {
    public final RoomSQLiteQuery $statement;
    public final WalletCollectionDao dao;

    public AllWalletCollectionsCallable(WalletCollectionDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.$statement = statement;
    }

    @Override
    public final List<WalletCollectionEntity> call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, $statement, false, null);
        ArrayList<WalletCollectionEntity> list;
        try {
            // Columns are found by name, so the SELECT may return them in any order; a missing
            // column throws instead of reading the wrong data.
            int walletAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walletAddress");
            int collectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectionId");
            int itemCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemCount");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                boolean walletAddressNull = cursor.isNull(walletAddressIndex);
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

    @Override
    public final void finalize() {
        $statement.release();
    }
}
