package app.collections;

import app.collection.data.CollectionMarketplaceDataEntity;

/**
 * Rows are matched on both collectionId and marketplaceId. Both must be bound, in that order, to
 * match the WHERE.
 */
public final class MarketplaceDelete extends o6.h_2 {
    public MarketplaceDelete(o6.s_2 database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        return "DELETE FROM `collection_marketplace_data` WHERE `collectionId` = ? AND `marketplaceId` = ?";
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
    }
}
