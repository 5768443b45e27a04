package app.collections;

import app.collection.data.CollectionFeaturesEntity;

public final class CollectionFeatureUpdateAdapter extends o6.h_2 {

    public CollectionFeatureUpdateAdapter(o6.s_2 database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        // Used by upsertAdapter. Matches on collectionId and rewrites all four columns.
        return "UPDATE `collection_features` SET `collectionId` = ?,`estimatedValueEnabled` = ?,`listingsEnabled` = ?,`activityEnabled` = ? WHERE `collectionId` = ?";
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
        // Position 5 reuses the entity's own collectionId, so the key written equals the key
        // matched. A null id updates nothing.
        String whereCollectionId = entity.collectionId;
        if (whereCollectionId == null) {
            statement.i0(5);
        } else {
            statement.r(5, whereCollectionId);
        }
    }
}
