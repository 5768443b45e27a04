/*
 * Deletes the one content_metadata row chosen by the entity's contentItemId, bound as the only
 * parameter. A null id binds NULL, and since = NULL is never true, such a call deletes nothing.
 */
package app.articles;

import app.content.entity.ContentMetadataEntity;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class ContentMetadataDeleteStatement extends EntityDeletionOrUpdateAdapter {
    public ContentMetadataDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `content_metadata` WHERE `contentItemId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Only the key is read from the entity; its other fields have no effect on which row is
        // deleted.
        String contentItemId = ((ContentMetadataEntity) entity).contentItemId;
        if (contentItemId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, contentItemId);
        }
    }
}
