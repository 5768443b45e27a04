package app.collections;

import app.collection.data.CollectionListingEntity;

/**
 * Rows that would violate a table constraint are skipped by OR IGNORE and raise no error.
 */
public final class ListingInsertOrIgnore extends o6.h_2 {
    public ListingInsertOrIgnore(o6.s_2 database) {
        super(database, 1);
    }

    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `collection_listings` (`id`,`collectionId`,`tokenId`,`tokenName`,`imageUrl`,`price`,`marketplace`,`marketplaceUrl`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(u6.f_2 statement, Object item) {
        CollectionListingEntity entity = (CollectionListingEntity) item;
        // Bind indexes follow the column list in b(), from 1 for id to 8 for marketplaceUrl. A
        // null field takes the i0 path at the same index, so every placeholder still gets a call.
        if (entity.id == null) {
            statement.i0(1);
        } else {
            statement.r(1, entity.id);
        }
        if (entity.collectionId == null) {
            statement.i0(2);
        } else {
            statement.r(2, entity.collectionId);
        }
        if (entity.tokenId == null) {
            statement.i0(3);
        } else {
            statement.r(3, entity.tokenId);
        }
        if (entity.tokenName == null) {
            statement.i0(4);
        } else {
            statement.r(4, entity.tokenName);
        }
        if (entity.imageUrl == null) {
            statement.i0(5);
        } else {
            statement.r(5, entity.imageUrl);
        }
        statement.w(6, entity.price);
        if (entity.marketplace == null) {
            statement.i0(7);
        } else {
            statement.r(7, entity.marketplace);
        }
        if (entity.marketplaceUrl == null) {
            statement.i0(8);
        } else {
            statement.r(8, entity.marketplaceUrl);
        }
    }
}
