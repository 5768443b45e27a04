package app.collections;

import app.collection.data.CollectionListingEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Rows that would violate a table constraint are skipped by OR IGNORE and raise no error.
 */
public final class ListingInsertOrIgnore extends EntityInsertionAdapter {
    public ListingInsertOrIgnore(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `collection_listings` (`id`,`collectionId`,`tokenId`,`tokenName`,`imageUrl`,`price`,`marketplace`,`marketplaceUrl`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        CollectionListingEntity entity = (CollectionListingEntity) item;
        // Bind indexes follow the column list in b(), from 1 for id to 8 for marketplaceUrl. A
        // null field takes the i0 path at the same index, so every placeholder still gets a call.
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
    }
}
