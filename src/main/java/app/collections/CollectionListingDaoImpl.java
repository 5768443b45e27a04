package app.collections;

import app.collection.data.CollectionListingEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

/**
 * DAO for the collection_listings table; every public method passes its work, with the caller's
 * continuation, to a call that takes the database object.
 */
public final class CollectionListingDaoImpl implements ListingsDao {
    public final RoomDatabase database;
    public final EntityUpsertionAdapter __upsertAdapterOfCollectionListingEntity;

    public CollectionListingDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Adapters that are built but never used by this DAO
        new ListingInsertOrIgnore(__db);
        new ListingDelete(__db);
        new ListingUpdateOrAbort(__db);
        // The upsert field combines ListingInsert and ListingUpdate; both bind the same eight
        // columns in the same order, so an edit to one must be made to the other.
        this.__upsertAdapterOfCollectionListingEntity = new EntityUpsertionAdapter(new ListingInsert(__db), new ListingUpdate(__db));
    }

    @Override // app.collections.ListingsDao
    public final Object updateListings(String collectionId, List<CollectionListingEntity> listings, Continuation<? super Unit> continuation) {
        CollectionsFlowCall block = new CollectionsFlowCall(this, collectionId, listings);
        return RoomDatabaseKt.withTransaction(this.database, block, continuation);
    }

    @Override // app.collections.ListingsDao
    public final Object upsertListings(List<? extends CollectionListingEntity> listings, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                CollectionListingDaoImpl collectionListingDaoImpl = CollectionListingDaoImpl.this;
                RoomDatabase __db = collectionListingDaoImpl.database;
                // q() is reached only when f(listings) returns normally; l() in the finally block
                // runs on every path, including when f throws.
                __db.beginTransaction();
                try {
                    collectionListingDaoImpl.__upsertAdapterOfCollectionListingEntity.upsert(listings);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override // app.collections.ListingsDao
    public final Object saveListings(String collectionId, ArrayList newListings, Continuation continuation) {
        // The delete is limited to collectionId, so listings of other collections stay in place.
        DeleteMissingListings deleteMissingListings = new DeleteMissingListings(this, collectionId, newListings);
        return CoroutinesRoom.execute(this.database, true, deleteMissingListings, continuation);
    }
}
