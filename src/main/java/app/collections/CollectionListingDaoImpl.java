package app.collections;

import app.collection.data.CollectionListingEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the collection_listings table; every public method passes its work, with the caller's
 * continuation, to a call that takes the database object.
 */
public final class CollectionListingDaoImpl implements ListingsDao {
    public final o6.s_2 database;
    public final k0.n_2 __upsertAdapterOfCollectionListingEntity;

    public CollectionListingDaoImpl(o6.s_2 __db) {
        this.database = __db;
        // Adapters that are built but never used by this DAO
        new ListingInsertOrIgnore(__db);
        new ListingDelete(__db);
        new ListingUpdateOrAbort(__db);
        // The upsert field combines ListingInsert and ListingUpdate; both bind the same eight
        // columns in the same order, so an edit to one must be made to the other.
        this.__upsertAdapterOfCollectionListingEntity = new k0.n_2(new ListingInsert(__db), new ListingUpdate(__db));
    }

    @Override // app.collections.ListingsDao
    public final Object updateListings(String collectionId, List<CollectionListingEntity> listings, Continuation<? super Unit> continuation) {
        CollectionsFlowCall block = new CollectionsFlowCall(this, collectionId, listings);
        return o6.u_2.a(this.database, block, continuation);
    }

    @Override // app.collections.ListingsDao
    public final Object upsertListings(List<? extends CollectionListingEntity> listings, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                CollectionListingDaoImpl collectionListingDaoImpl = CollectionListingDaoImpl.this;
                o6.s_2 __db = collectionListingDaoImpl.database;
                // q() is reached only when f(listings) returns normally; l() in the finally block
                // runs on every path, including when f throws.
                __db.c();
                try {
                    collectionListingDaoImpl.__upsertAdapterOfCollectionListingEntity.f(listings);
                    __db.q();
                    return Unit.INSTANCE;
                } finally {
                    __db.l();
                }
            }
        };
        return dm.h_2.t(this.database, callable, continuation);
    }

    @Override // app.collections.ListingsDao
    public final Object saveListings(String collectionId, ArrayList newListings, ListingsSyncContinuation continuation) {
        // The delete is limited to collectionId, so listings of other collections stay in place.
        DeleteMissingListings deleteMissingListings = new DeleteMissingListings(this, collectionId, newListings);
        return dm.h_2.t(this.database, deleteMissingListings, continuation);
    }
}
