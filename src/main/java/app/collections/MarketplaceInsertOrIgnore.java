package app.collections;

import app.collection.data.CollectionMarketplaceDataEntity;

/**
 * Rows that violate a table constraint are skipped by OR IGNORE instead of failing the whole call.
 * Bind indexes 1-7 follow the column list in b().
 */
public final class MarketplaceInsertOrIgnore extends o6.h_2 {
    public MarketplaceInsertOrIgnore(o6.s_2 database) {
        super(database, 1);
    }

    @Override
    public final String b() {
        // `default` must stay in backticks because DEFAULT is an SQL keyword.
        return "INSERT OR IGNORE INTO `collection_marketplace_data` (`collectionId`,`marketplaceId`,`marketplaceName`,`marketplaceCollectionId`,`collectionUrl`,`floorPrice`,`default`) VALUES (?,?,?,?,?,?,?)";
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
        // floorPrice is a boxed value; doubleValue() is called only after the null check, because
        // it would throw on null.
        if (entity.floorPrice == null) {
            statement.i0(6);
        } else {
            statement.w(6, entity.floorPrice.doubleValue());
        }
        // isDefault is stored as 1 or 0.
        statement.I(7, entity.isDefault ? 1L : 0L);
    }
}
