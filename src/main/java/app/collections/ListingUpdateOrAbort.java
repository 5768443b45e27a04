/*
 * Room update adapter used by update and updateAll of the listing DAO: its UPDATE OR ABORT
 * rewrites every column of the collection_listings row whose id matches, and bind fills nine
 * placeholders, eight for the SET list in column order and one for the WHERE clause. On a
 * constraint violation ABORT undoes this statement's changes and raises an error, which skips the
 * DAO's success mark so its endTransaction rolls the whole transaction back.
 */
package app.collections;

import app.collection.data.CollectionListingEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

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
        // Widened to double because bindDouble is the only floating-point binder available.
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
        // Slot 9 feeds the WHERE clause with the entity's own id, so the id written in slot 1
        // equals the one matched; an entity with id "x" updates only the row already keyed "x",
        // and a null id updates nothing.
        if (entity.id == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.id);
        }
    }
}
