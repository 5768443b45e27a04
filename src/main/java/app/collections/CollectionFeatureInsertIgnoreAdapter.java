package app.collections;

import app.collection.data.CollectionFeaturesEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CollectionFeatureInsertIgnoreAdapter extends EntityInsertionAdapter {

    public CollectionFeatureInsertIgnoreAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR IGNORE makes SQLite skip a row that breaks a constraint instead of failing the whole
        // statement.
        return "INSERT OR IGNORE INTO `collection_features` (`collectionId`,`estimatedValueEnabled`,`listingsEnabled`,`activityEnabled`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        CollectionFeaturesEntity entity = (CollectionFeaturesEntity) value;
        String collectionId = entity.getCollectionId();
        if (collectionId == null) {
            // A null collectionId is bound as SQL NULL.
            statement.bindNull(1);
        } else {
            statement.bindString(1, collectionId);
        }
        // Flags are stored as integers, so true binds 1 and false binds 0.
        statement.bindLong(2, (long) (entity.getEstimatedValueEnabled() ? 1 : 0));
        statement.bindLong(3, (long) (entity.getListingsEnabled() ? 1 : 0));
        statement.bindLong(4, (long) (entity.getActivityEnabled() ? 1 : 0));
    }
}
