package app.asset.db;

import app.asset.model.TraitEntity;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

/**
 * Inserts traits rows with OR IGNORE. A row that hits a constraint conflict is skipped instead of
 * failing the statement.
 */
public final class TraitInsertIgnoreAdapter extends EntityInsertionAdapter {
    public TraitInsertIgnoreAdapter(RoomDatabase db) {
        super(db);
    }

    @Override  // EntityInsertionAdapter
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `traits` (`assetCompositeId`,`count`,`type`,`value`) VALUES (?,?,?,?)";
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
            return;
        }
        statement.bindString(4, value);
    }
}
