package app.collections;

import app.collection.data.CollectionMarketplaceDataEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Rows are matched on both collectionId and marketplaceId. Both must be bound, in that order, to
 * match the WHERE.
 */
public final class MarketplaceDelete extends EntityDeletionOrUpdateAdapter {
    public MarketplaceDelete(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `collection_marketplace_data` WHERE `collectionId` = ? AND `marketplaceId` = ?";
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
    }
}
