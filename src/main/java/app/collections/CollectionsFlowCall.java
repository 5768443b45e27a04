package app.collections;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Adapts updateListings to a one-argument function. The only argument is the continuation, and
 * dao, query and listings are captured.
 */
public final class CollectionsFlowCall implements Function1 {
    public final CollectionListingDaoImpl dao;
    public final String $query;
    public final List $listings;

    public CollectionsFlowCall(CollectionListingDaoImpl dao, String query, List listings) {
        this.dao = dao;
        this.$query = query;
        $listings = listings;
    }

    @Override
    public final Object invoke(Object p1) {
        Continuation completion = (Continuation) p1;
        CollectionListingDaoImpl dao = this.dao;
        return ListingsDao.DefaultImpls.updateListings(dao, $query, $listings, completion);
    }
}
