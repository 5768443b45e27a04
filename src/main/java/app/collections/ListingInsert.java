/*
 * Room insertion adapter holding a plain INSERT for collection_listings, with bind filling its
 * eight placeholders from a CollectionListingEntity. Without a conflict clause an insert whose key
 * already exists fails, and that failure is what lets the upsert adapter fall back to an update.
 */
package app.collections;

import app.collection.data.CollectionListingEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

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
        // The item arrives as Object from the generic base class; anything other than a
        // CollectionListingEntity throws ClassCastException.
        CollectionListingEntity entity = (CollectionListingEntity) item;
        // Slot numbers follow the column list in createQuery; each null string goes in as SQL
        // NULL.
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.id);
        }
        if (entity.collectionId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.collectionId);
        }
        if (entity.tokenId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.tokenId);
        }
        if (entity.tokenName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.tokenName);
        }
        if (entity.imageUrl == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.imageUrl);
        }
        // SupportSQLiteStatement has no float binder, so price is widened and bound through
        // bindDouble.
        statement.bindDouble(6, entity.price);
        if (entity.marketplace == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.marketplace);
        }
        if (entity.marketplaceUrl == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.marketplaceUrl);
        }
    }
}
