package app.collections;

import app.collection.data.CollectionMarketplaceDataEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Only insertAdapter and the delete built by hand in deleteByCollectionIds write to
 * collection_marketplace_data.
 */
public final class MarketplaceDataDaoImpl implements SaleDao {
    public final RoomDatabase database;
    public final MarketplaceInsertOrIgnore insertAdapter;

    public MarketplaceDataDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new MarketplaceInsertOrIgnore(__db);
        // Adapters that are built but never used by this DAO
        new MarketplaceDelete(__db);
        new MarketplaceUpdateOrAbort(__db);
        new MarketplaceInsert(__db);
        new MarketplaceUpdate(__db);
    }

    @Override // app.collections.SaleDao
    public final void deleteByCollectionIds(ArrayList collectionIds) {
        RoomDatabase __db = this.database;
        // b() runs before the statement is built and outside the c()...l() block.
        __db.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DELETE FROM collection_marketplace_data WHERE collectionId IN (");
        // The builder gets one placeholder per id, and the loop binds them at 1..size in list
        // order. For example, 2 ids bind at 1 and 2. The list must not change between these two
        // steps.
        StringUtil.appendPlaceholders(stringBuilder, collectionIds.size());
        SupportSQLiteStatement stmt = __db.compileStatement(stringBuilder.append(")").toString());
        int argIndex = 1;
        for (String item : (ArrayList<String>) collectionIds) {
            if (item == null) {
                stmt.bindNull(argIndex);
            } else {
                stmt.bindString(argIndex, item);
            }
            argIndex++;
        }
        // q() follows only a t() that did not throw; l() runs on every path.
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * m only forwards to insertMarketplaces.
     */
    @Override // app.collections.SaleDao
    public final Object m(List<? extends CollectionMarketplaceDataEntity> marketplaces, Continuation<? super List<Long>> continuation) {
        return insertMarketplaces(marketplaces, continuation);
    }

    public final Object insertMarketplaces(List<? extends CollectionMarketplaceDataEntity> marketplaces, Continuation<? super List<Long>> continuation) {
        Callable callable = new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                MarketplaceDataDaoImpl marketplaceDataDaoImpl = MarketplaceDataDaoImpl.this;
                RoomDatabase __db = marketplaceDataDaoImpl.database;
                __db.beginTransaction();
                List<Long> insertedIds;
                try {
                    // insertedIds is returned only when i() and q() both finish without throwing;
                    // l() still runs before the return.
                    insertedIds = marketplaceDataDaoImpl.insertAdapter.insertAndReturnIdsList(marketplaces);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return insertedIds;
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }
}
