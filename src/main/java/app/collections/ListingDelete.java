package app.collections;

import app.collection.data.CollectionListingEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Only the entity's id is read; every other field is ignored.
 */
public final class ListingDelete extends EntityDeletionOrUpdateAdapter {
    public ListingDelete(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `collection_listings` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        CollectionListingEntity entity = (CollectionListingEntity) item;
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
    }
}
