/*
 * Plain INSERT of a trait row. It is the insert half of TraitDao_Impl's upsert adapter, where a
 * conflicting row leads to the update path instead of an error.
 */
package app.asset.db;

import app.asset.model.TraitEntity;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class TraitInsertAdapter extends EntityInsertionAdapter {
    public TraitInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override  // database.EntityAdapter
    public final String createQuery() {
        return "INSERT INTO `traits` (`assetCompositeId`,`count`,`type`,`value`) VALUES (?,?,?,?)";
    }

    /**
     * Fields bind in the column order of createQuery: assetCompositeId 1, count 2, type 3, value
     * 4. count is bound with bindLong and has no null check, so it is always written as a number.
     * The three string fields become NULL when null.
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
            return;
        }
        statement.bindString(4, value);
    }
}
