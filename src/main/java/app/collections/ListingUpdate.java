package app.collections;

import app.collection.data.CollectionListingEntity;

/**
 * This is the update half of the DAO's upsert field, and it matches rows on `id`.
 */
public final class ListingUpdate extends o6.h_2 {
    public ListingUpdate(o6.s_2 database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        return "UPDATE `collection_listings` SET `id` = ?,`collectionId` = ?,`tokenId` = ?,`tokenName` = ?,`imageUrl` = ?,`price` = ?,`marketplace` = ?,`marketplaceUrl` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(u6.f_2 statement, Object item) {
        CollectionListingEntity entity = (CollectionListingEntity) item;
        // Indexes 1-8 mirror ListingInsert, so both halves of the upsert read the entity the same
        // way.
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
        // Index 9 is the WHERE `id`. It repeats the value bound at 1, so the key is never moved.
        if (entity.id == null) {
            statement.i0(9);
        } else {
            statement.r(9, entity.id);
        }
    }
}
