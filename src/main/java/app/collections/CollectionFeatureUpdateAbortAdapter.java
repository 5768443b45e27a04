package app.collections;

import app.collection.data.CollectionFeaturesEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CollectionFeatureUpdateAbortAdapter extends EntityDeletionOrUpdateAdapter {

    public CollectionFeatureUpdateAbortAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With OR ABORT, a constraint violation undoes this statement's changes and raises an
        // error.
        return "UPDATE OR ABORT `collection_features` SET `collectionId` = ?,`estimatedValueEnabled` = ?,`listingsEnabled` = ?,`activityEnabled` = ? WHERE `collectionId` = ?";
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
        // The WHERE key is the same collectionId that is written, so a row's id never changes. A
        // null id matches nothing.
        String whereCollectionId = entity.getCollectionId();
        if (whereCollectionId == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, whereCollectionId);
        }
    }
}
