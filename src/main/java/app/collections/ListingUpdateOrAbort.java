package app.collections;

import app.collection.data.CollectionListingEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * With OR ABORT, a constraint violation cancels this statement's changes and raises an error.
 */
public final class ListingUpdateOrAbort extends EntityDeletionOrUpdateAdapter {
    public ListingUpdateOrAbort(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `collection_listings` SET `id` = ?,`collectionId` = ?,`tokenId` = ?,`tokenName` = ?,`imageUrl` = ?,`price` = ?,`marketplace` = ?,`marketplaceUrl` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        CollectionListingEntity entity = (CollectionListingEntity) item;
        // Indexes 1-8 fill the SET list in the column order of b(); index 9 fills the WHERE.
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
        if (entity.getCollectionId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getCollectionId());
        }
        if (entity.getTokenId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getTokenId());
        }
        if (entity.getTokenName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getTokenName());
        }
        if (entity.getImageUrl() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getImageUrl());
        }
        statement.bindDouble(6, entity.getPrice());
        if (entity.getMarketplace() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getMarketplace());
        }
        if (entity.getMarketplaceUrl() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getMarketplaceUrl());
        }
        // The WHERE binds the same id as index 1, so id is rewritten with its own value and cannot
        // change through this statement.
        if (entity.getId() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getId());
        }
    }
}
