package app.asset.db;

import app.asset.model.TraitEntity;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

/**
 * Deletes the trait row matching assetCompositeId and type.
 */
public final class TraitDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public TraitDeleteAdapter(RoomDatabase db) {
        super(db);
    }

    @Override  // EntityInsertionAdapter
    public final String createQuery() {
        return "DELETE FROM `traits` WHERE `assetCompositeId` = ? AND `type` = ?";
    }

    @Override  // EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        TraitEntity trait = (TraitEntity)entity;
        String assetCompositeId = trait.getAssetCompositeId();
        if(assetCompositeId == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, assetCompositeId);
        }
        String type = trait.getType();
        if(type == null) {
            statement.bindNull(2);
            return;
        }
        statement.bindString(2, type);
    }
}
