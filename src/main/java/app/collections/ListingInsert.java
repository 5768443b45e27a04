package app.collections;

import app.collection.data.CollectionListingEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * This is a plain INSERT: a row that breaks a constraint raises an error instead of being skipped.
 * It is the insert half of the DAO's upsert field.
 */
public final class ListingInsert extends EntityInsertionAdapter {
    public ListingInsert(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT INTO `collection_listings` (`id`,`collectionId`,`tokenId`,`tokenName`,`imageUrl`,`price`,`marketplace`,`marketplaceUrl`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        CollectionListingEntity entity = (CollectionListingEntity) item;
        // The bind order must match b(): 1 id, 2 collectionId, 3 tokenId, 4 tokenName, 5 imageUrl,
        // 6 price, 7 marketplace, 8 marketplaceUrl.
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
