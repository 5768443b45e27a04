package app.collections;

import app.collection.data.CollectionMarketplaceDataEntity;

/**
 * This is a plain INSERT: a row that breaks a constraint raises an error rather than being
 * skipped.
 */
public final class MarketplaceInsert extends o6.h_2 {
    public MarketplaceInsert(o6.s_2 database) {
        super(database, 1);
    }

    @Override
    public final String b() {
        return "INSERT INTO `collection_marketplace_data` (`collectionId`,`marketplaceId`,`marketplaceName`,`marketplaceCollectionId`,`collectionUrl`,`floorPrice`,`default`) VALUES (?,?,?,?,?,?,?)";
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
        // A null floorPrice takes the i0 path, because doubleValue() would throw on a null value.
        if (entity.floorPrice == null) {
            statement.i0(6);
        } else {
            statement.w(6, entity.floorPrice.doubleValue());
        }
        // isDefault is written as 1 or 0.
        statement.I(7, entity.isDefault ? 1L : 0L);
    }
}
