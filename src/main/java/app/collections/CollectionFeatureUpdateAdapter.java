package app.collections;

import app.collection.data.CollectionFeaturesEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CollectionFeatureUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    public CollectionFeatureUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Used by upsertAdapter. Matches on collectionId and rewrites all four columns.
        return "UPDATE `collection_features` SET `collectionId` = ?,`estimatedValueEnabled` = ?,`listingsEnabled` = ?,`activityEnabled` = ? WHERE `collectionId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        CollectionFeaturesEntity entity = (CollectionFeaturesEntity) value;
        String collectionId = entity.getCollectionId();
        if (collectionId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, collectionId);
        }
        statement.bindLong(2, (long) (entity.getEstimatedValueEnabled() ? 1 : 0));
        statement.bindLong(3, (long) (entity.getListingsEnabled() ? 1 : 0));
        statement.bindLong(4, (long) (entity.getActivityEnabled() ? 1 : 0));
        // Position 5 reuses the entity's own collectionId, so the key written equals the key
        // matched. A null id updates nothing.
        String whereCollectionId = entity.getCollectionId();
        if (whereCollectionId == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, whereCollectionId);
        }
    }
}
