package app.collections;

import app.collection.data.CollectionFeaturesEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CollectionFeatureInsertAdapter extends EntityInsertionAdapter {

    public CollectionFeatureInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Plain INSERT uses SQLite's default conflict handling, so a duplicate key fails the
        // statement instead of being skipped.
        return "INSERT INTO `collection_features` (`collectionId`,`estimatedValueEnabled`,`listingsEnabled`,`activityEnabled`) VALUES (?,?,?,?)";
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
        // Booleans bind as 1 or 0.
        statement.bindLong(2, (long) (entity.getEstimatedValueEnabled() ? 1 : 0));
        statement.bindLong(3, (long) (entity.getListingsEnabled() ? 1 : 0));
        statement.bindLong(4, (long) (entity.getActivityEnabled() ? 1 : 0));
    }
}
