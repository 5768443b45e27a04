package app.asset.db;

import app.asset.model.AssetWalletEntity;

import androidx.room.CoroutinesRoom;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the asset_wallets table.
 */
public final class AssetWalletDao_Impl implements AssetWalletDao {
    public final RoomDatabase db;
    public final AssetWalletInsertIgnoreAdapter insertIgnoreAdapter;

    public AssetWalletDao_Impl(RoomDatabase db) {
        super();
        this.db = db;
        this.insertIgnoreAdapter = new AssetWalletInsertIgnoreAdapter(db);
        new AssetWalletDeleteAdapter(db);
        new AssetWalletUpdateAbortAdapter(db);
        new AssetWalletInsertAdapter(db);
        new AssetWalletUpdateAdapter(db);
    }

    @Override  // app.asset.db.AssetWalletDao
    public final Object insertAssetWallets(List<? extends AssetWalletEntity> assetWallets, Continuation<? super List<Long>> continuation) {
        // Runs through CoroutinesRoom.execute. The given continuation receives the list of row
        // ids.
        return CoroutinesRoom.execute(this.db, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                RoomDatabase db = AssetWalletDao_Impl.this.db;
                // The whole batch is one transaction. If any insert throws, it is never marked
                // successful and endTransaction does not commit it.
                db.beginTransaction();
                Object insertedIds;
                try {
                    insertedIds = AssetWalletDao_Impl.this.insertIgnoreAdapter.insertAndReturnIdsList(assetWallets);
                    db.setTransactionSuccessful();
                }
                finally {
                    db.endTransaction();
                }
                return insertedIds;
            }
        }, continuation);
    }
}
