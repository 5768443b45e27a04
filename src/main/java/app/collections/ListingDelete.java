package app.collections;

import app.collection.data.CollectionListingEntity;

/**
 * Only the entity's id is read; every other field is ignored.
 */
public final class ListingDelete extends o6.h_2 {
    public ListingDelete(o6.s_2 database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        return "DELETE FROM `collection_listings` WHERE `id` = ?";
    }

    @Override
    public final void d(u6.f_2 statement, Object item) {
        CollectionListingEntity entity = (CollectionListingEntity) item;
        if (entity.id == null) {
            statement.i0(1);
        } else {
            statement.r(1, entity.id);
        }
    }
}
