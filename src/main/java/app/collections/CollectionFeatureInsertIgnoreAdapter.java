package app.collections;

import app.collection.data.CollectionFeaturesEntity;

public final class CollectionFeatureInsertIgnoreAdapter extends o6.h_2 {

    public CollectionFeatureInsertIgnoreAdapter(o6.s_2 database) {
        super(database, 1);
    }

    @Override
    public final String b() {
        // OR IGNORE makes SQLite skip a row that breaks a constraint instead of failing the whole
        // statement.
        return "INSERT OR IGNORE INTO `collection_features` (`collectionId`,`estimatedValueEnabled`,`listingsEnabled`,`activityEnabled`) VALUES (?,?,?,?)";
    }

    @Override
    public final void d(u6.f_2 statement, Object value) {
        CollectionFeaturesEntity entity = (CollectionFeaturesEntity) value;
        String collectionId = entity.collectionId;
        if (collectionId == null) {
            // A null collectionId is bound as SQL NULL.
            statement.i0(1);
        } else {
            statement.r(1, collectionId);
        }
        // Flags are stored as integers, so true binds 1 and false binds 0.
        statement.I(2, (long) (entity.estimatedValueEnabled ? 1 : 0));
        statement.I(3, (long) (entity.listingsEnabled ? 1 : 0));
        statement.I(4, (long) (entity.activityEnabled ? 1 : 0));
    }
}
