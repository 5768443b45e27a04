/*
 * Runs one asset upsert inside a transaction on the owning DAO's database, as the Callable that
 * AssetDaoImpl.upsert passes to CoroutinesRoom.execute; if the insert-or-update throws, the
 * transaction is never marked successful, so endTransaction rolls it back.
 */
package app.asset.db;

import java.util.concurrent.Callable;

import app.asset.model.AssetEntity;
import kotlin.Unit;
import androidx.room.RoomDatabase;

public final class UpsertCallable implements Callable<Unit> {

    public final AssetDaoImpl owner;
    public final AssetEntity entity;

    public UpsertCallable(AssetDaoImpl owner, AssetEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final Unit call() throws Exception {
        final RoomDatabase _db = owner.__db;
        owner.__db.beginTransaction();
        try {
            owner.upsertionAdapter.upsert(entity);
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            _db.endTransaction();
        }
    }
}
