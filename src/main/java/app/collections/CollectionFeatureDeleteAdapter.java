package app.collections;

import app.collection.data.CollectionFeaturesEntity;

public final class CollectionFeatureDeleteAdapter extends o6.h_2 {

    public CollectionFeatureDeleteAdapter(o6.s_2 database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        // Deletes by collectionId alone. A null id binds NULL, and = NULL matches no row, so
        // nothing is deleted.
        return "DELETE FROM `collection_features` WHERE `collectionId` = ?";
    }

    @Override
    public final void d(u6.f_2 statement, Object value) {
        String collectionId = ((CollectionFeaturesEntity) value).collectionId;
        if (collectionId == null) {
            statement.i0(1);
        } else {
            statement.r(1, collectionId);
        }
    }
}
