package app.collections;

import app.collection.data.CollectionMarketplaceDataEntity;

/**
 * The bindings match MarketplaceUpdateOrAbort; indexes 1-7 set every column in the order of b().
 */
public final class MarketplaceUpdate extends o6.h_2 {
    public MarketplaceUpdate(o6.s_2 database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        return "UPDATE `collection_marketplace_data` SET `collectionId` = ?,`marketplaceId` = ?,`marketplaceName` = ?,`marketplaceCollectionId` = ?,`collectionUrl` = ?,`floorPrice` = ?,`default` = ? WHERE `collectionId` = ? AND `marketplaceId` = ?";
    }

    @Override
    public final void d(u6.f_2 statement, Object item) {
        CollectionMarketplaceDataEntity entity = (CollectionMarketplaceDataEntity) item;
        if (entity.collectionId == null) {
            statement.i0(1);
        } else {
            statement.r(1, entity.collectionId);
        }
        if (entity.marketplaceId == null) {
            statement.i0(2);
        } else {
            statement.r(2, entity.marketplaceId);
        }
        if (entity.marketplaceName == null) {
            statement.i0(3);
        } else {
            statement.r(3, entity.marketplaceName);
        }
        if (entity.marketplaceCollectionId == null) {
            statement.i0(4);
        } else {
            statement.r(4, entity.marketplaceCollectionId);
        }
        if (entity.collectionUrl == null) {
            statement.i0(5);
        } else {
            statement.r(5, entity.collectionUrl);
        }
        if (entity.floorPrice == null) {
            statement.i0(6);
        } else {
            statement.w(6, entity.floorPrice.doubleValue());
        }
        statement.I(7, entity.isDefault ? 1L : 0L);
        // Indexes 8 and 9 feed the WHERE with the key already bound at 1 and 2. Changing either
        // only in the SET would move the row to a new key.
        if (entity.collectionId == null) {
            statement.i0(8);
        } else {
            statement.r(8, entity.collectionId);
        }
        if (entity.marketplaceId == null) {
            statement.i0(9);
        } else {
            statement.r(9, entity.marketplaceId);
        }
    }
}
