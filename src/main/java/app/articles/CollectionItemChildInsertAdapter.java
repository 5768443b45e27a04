package app.articles;

import androidx.room.RoomDatabase;
import app.content.entity.CollectionItemChildEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

/**
 * Writes collection_item_children rows with INSERT OR REPLACE. Bind indexes 1 to 11 follow the
 * column list, and loadCollectionItemChildren reads the same columns back at positions 0 to 10.
 */
public final class CollectionItemChildInsertAdapter extends EntityInsertionAdapter<CollectionItemChildEntity> {
    public CollectionItemChildInsertAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `collection_item_children` (`id`,`collectionId`,`contentItemId`,`iconUrl`,`title`,`subtitle`,`isVerified`,`primaryValueType`,`primaryValueValue`,`secondaryValueType`,`secondaryValueValue`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement,
            final CollectionItemChildEntity entity) {
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
        if (entity.getCollectionId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getCollectionId());
        }
        if (entity.getContentItemId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getContentItemId());
        }
        if (entity.getIconUrl() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getIconUrl());
        }
        if (entity.getTitle() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getSubtitle());
        }
        // isVerified is stored as 1 or 0; the loader treats any non-zero value as true.
        final int _tmp = entity.isVerified() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getPrimaryValueType() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getPrimaryValueType());
        }
        // A missing numeric value binds NULL, not 0.0, so its absence survives a round trip
        // through the loader.
        if (entity.getPrimaryValueValue() == null) {
            statement.bindNull(9);
        } else {
            statement.bindDouble(9, entity.getPrimaryValueValue());
        }
        if (entity.getSecondaryValueType() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getSecondaryValueType());
        }
        if (entity.getSecondaryValueValue() == null) {
            statement.bindNull(11);
        } else {
            statement.bindDouble(11, entity.getSecondaryValueValue());
        }
    }
}
