package app.collections;

import app.collection.data.CollectionMarketplaceDataEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The bindings match MarketplaceUpdateOrAbort; indexes 1-7 set every column in the order of b().
 */
public final class MarketplaceUpdate extends EntityDeletionOrUpdateAdapter {
    public MarketplaceUpdate(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE `collection_marketplace_data` SET `collectionId` = ?,`marketplaceId` = ?,`marketplaceName` = ?,`marketplaceCollectionId` = ?,`collectionUrl` = ?,`floorPrice` = ?,`default` = ? WHERE `collectionId` = ? AND `marketplaceId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        CollectionMarketplaceDataEntity entity = (CollectionMarketplaceDataEntity) item;
        if (entity.getCollectionId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getCollectionId());
        }
        if (entity.getMarketplaceId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getMarketplaceId());
        }
        if (entity.getMarketplaceName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getMarketplaceName());
        }
        if (entity.getMarketplaceCollectionId() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getMarketplaceCollectionId());
        }
        if (entity.getCollectionUrl() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getCollectionUrl());
        }
        if (entity.getFloorPrice() == null) {
            statement.bindNull(6);
        } else {
            statement.bindDouble(6, entity.getFloorPrice().doubleValue());
        }
        statement.bindLong(7, entity.isDefault ? 1L : 0L);
        // Indexes 8 and 9 feed the WHERE with the key already bound at 1 and 2. Changing either
        // only in the SET would move the row to a new key.
        if (entity.getCollectionId() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getCollectionId());
        }
        if (entity.getMarketplaceId() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getMarketplaceId());
        }
    }
}
