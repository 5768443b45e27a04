package app.collections;

import app.collection.data.CollectionMarketplaceDataEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * This is a plain INSERT: a row that breaks a constraint raises an error rather than being
 * skipped.
 */
public final class MarketplaceInsert extends EntityInsertionAdapter {
    public MarketplaceInsert(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT INTO `collection_marketplace_data` (`collectionId`,`marketplaceId`,`marketplaceName`,`marketplaceCollectionId`,`collectionUrl`,`floorPrice`,`default`) VALUES (?,?,?,?,?,?,?)";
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
        // A null floorPrice takes the i0 path, because doubleValue() would throw on a null value.
        if (entity.getFloorPrice() == null) {
            statement.bindNull(6);
        } else {
            statement.bindDouble(6, entity.getFloorPrice().doubleValue());
        }
        // isDefault is written as 1 or 0.
        statement.bindLong(7, entity.isDefault ? 1L : 0L);
    }
}
