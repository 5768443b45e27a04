package app.collections;

import app.collection.data.CollectionFeaturesEntity;

public final class CollectionFeatureUpdateAbortAdapter extends o6.h_2 {

    public CollectionFeatureUpdateAbortAdapter(o6.s_2 database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        // With OR ABORT, a constraint violation undoes this statement's changes and raises an
        // error.
        return "UPDATE OR ABORT `collection_features` SET `collectionId` = ?,`estimatedValueEnabled` = ?,`listingsEnabled` = ?,`activityEnabled` = ? WHERE `collectionId` = ?";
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
        statement.I(2, (long) (entity.estimatedValueEnabled ? 1 : 0));
        statement.I(3, (long) (entity.listingsEnabled ? 1 : 0));
        statement.I(4, (long) (entity.activityEnabled ? 1 : 0));
        // The WHERE key is the same collectionId that is written, so a row's id never changes. A
        // null id matches nothing.
        String whereCollectionId = entity.collectionId;
        if (whereCollectionId == null) {
            statement.i0(5);
        } else {
            statement.r(5, whereCollectionId);
        }
    }
}
