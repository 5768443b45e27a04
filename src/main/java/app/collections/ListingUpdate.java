/*
 * Room update adapter whose statement rewrites every column of the collection_listings row matched
 * by id, with bind filling nine placeholders: eight for the SET list in column order and a ninth
 * for the WHERE clause. It is the update half of the listing DAO's upsert adapter, which runs it
 * after a plain insert hits an existing key.
 */
package app.collections;

import app.collection.data.CollectionListingEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ListingUpdate extends EntityDeletionOrUpdateAdapter {
    public ListingUpdate(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // A plain UPDATE uses SQLite's default conflict handling, so a change that breaks a
        // constraint aborts the statement with an error.
        return "UPDATE `collection_listings` SET `id` = ?,`collectionId` = ?,`tokenId` = ?,`tokenName` = ?,`imageUrl` = ?,`price` = ?,`marketplace` = ?,`marketplaceUrl` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        CollectionListingEntity entity = (CollectionListingEntity) item;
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
        // No float binder exists on SupportSQLiteStatement, so price goes through bindDouble.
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
        // Slot 9 repeats the id for WHERE, so the row is found by the id the entity already has;
        // for id "x" both slot 1 and slot 9 get "x", leaving the key unchanged. A null id binds
        // NULL and matches no row.
        if (entity.id == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.id);
        }
    }
}
