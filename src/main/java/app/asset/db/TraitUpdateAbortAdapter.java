/*
 * Rewrites all four columns of the traits row keyed by assetCompositeId and type. OR ABORT undoes
 * this statement and raises an error on a constraint violation.
 */
package app.asset.db;

import app.asset.model.TraitEntity;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

public final class TraitUpdateAbortAdapter extends EntityDeletionOrUpdateAdapter {
    public TraitUpdateAbortAdapter(RoomDatabase db) {
        super(db);
    }

    @Override  // database.EntityAdapter
    public final String createQuery() {
        return "UPDATE OR ABORT `traits` SET `assetCompositeId` = ?,`count` = ?,`type` = ?,`value` = ? WHERE `assetCompositeId` = ? AND `type` = ?";
    }

    /**
     * SET values go to 1 to 4 and the key to 5 and 6, all taken from the same entity. An entity
     * with assetCompositeId A and type Color therefore updates the row keyed A, Color and can
     * change only count and value, while the key columns are written back as they were.
     */
    @Override  // database.EntityAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        TraitEntity trait = (TraitEntity)entity;
        String assetCompositeId = trait.assetCompositeId;
        if(assetCompositeId == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, assetCompositeId);
        }
        statement.bindLong(2, trait.count);
        String type = trait.type;
        if(type == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, type);
        }
        String value = trait.value;
        if(value == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, value);
        }
        // The WHERE binds reuse the locals read for the SET list, which keeps both halves of the
        // statement consistent.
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
