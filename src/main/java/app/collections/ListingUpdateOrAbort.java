package app.collections;

import app.collection.data.CollectionListingEntity;

/**
 * With OR ABORT, a constraint violation cancels this statement's changes and raises an error.
 */
public final class ListingUpdateOrAbort extends o6.h_2 {
    public ListingUpdateOrAbort(o6.s_2 database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `collection_listings` SET `id` = ?,`collectionId` = ?,`tokenId` = ?,`tokenName` = ?,`imageUrl` = ?,`price` = ?,`marketplace` = ?,`marketplaceUrl` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(u6.f_2 statement, Object item) {
        CollectionListingEntity entity = (CollectionListingEntity) item;
        // Indexes 1-8 fill the SET list in the column order of b(); index 9 fills the WHERE.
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
        // The WHERE binds the same id as index 1, so id is rewritten with its own value and cannot
        // change through this statement.
        if (entity.id == null) {
            statement.i0(9);
        } else {
            statement.r(9, entity.id);
        }
    }
}
