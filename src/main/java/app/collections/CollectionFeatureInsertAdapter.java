package app.collections;

import app.collection.data.CollectionFeaturesEntity;

public final class CollectionFeatureInsertAdapter extends o6.h_2 {

    public CollectionFeatureInsertAdapter(o6.s_2 database) {
        super(database, 1);
    }

    @Override
    public final String b() {
        // Plain INSERT uses SQLite's default conflict handling, so a duplicate key fails the
        // statement instead of being skipped.
        return "INSERT INTO `collection_features` (`collectionId`,`estimatedValueEnabled`,`listingsEnabled`,`activityEnabled`) VALUES (?,?,?,?)";
    }

    @Override
    public final void d(u6.f_2 statement, Object value) {
        CollectionFeaturesEntity entity = (CollectionFeaturesEntity) value;
        String collectionId = entity.collectionId;
        if (collectionId == null) {
            statement.i0(1);
        } else {
            statement.r(1, collectionId);
        }
        // Booleans bind as 1 or 0.
        statement.I(2, (long) (entity.estimatedValueEnabled ? 1 : 0));
        statement.I(3, (long) (entity.listingsEnabled ? 1 : 0));
        statement.I(4, (long) (entity.activityEnabled ? 1 : 0));
    }
}
