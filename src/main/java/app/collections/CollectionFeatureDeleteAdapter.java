/*
 * Deletes a collection_features row by its collectionId, the only column bound. A null id binds
 * SQL NULL, and since a comparison with NULL is never true, that delete removes no row.
 */
package app.collections;

import app.collection.data.CollectionFeaturesEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CollectionFeatureDeleteAdapter extends EntityDeletionOrUpdateAdapter {

    public CollectionFeatureDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `collection_features` WHERE `collectionId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        String collectionId = ((CollectionFeaturesEntity) value).collectionId;
        if (collectionId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, collectionId);
        }
    }
}
