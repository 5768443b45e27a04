package app.asset.db;

import app.asset.model.TraitEntity;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

/**
 * Plain UPDATE of traits, using SQLite's default ABORT handling on conflicts.
 */
public final class TraitUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public TraitUpdateAdapter(RoomDatabase db) {
        super(db);
    }

    @Override  // EntityInsertionAdapter
    public final String createQuery() {
        return "UPDATE `traits` SET `assetCompositeId` = ?,`count` = ?,`type` = ?,`value` = ? WHERE `assetCompositeId` = ? AND `type` = ?";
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
        statement.bindLong(2, trait.getCount());
        String type = trait.getType();
        if(type == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, type);
        }
        String value = trait.getValue();
        if(value == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, value);
        }
        if(assetCompositeId == null) {
            statement.bindNull(5);
        }
        else {
            statement.bindString(5, assetCompositeId);
        }
        if(type == null) {
            statement.bindNull(6);
            return;
        }
        statement.bindString(6, type);
    }
}
