/*
 * Room delete adapter for content_views. Its statement removes every row that shares the entity's
 * collectionId, and only that field is bound; a null id binds NULL, which matches no row.
 */
package app.articles;

import app.content.entity.ContentViewEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ContentViewDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public ContentViewDeleteAdapter(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `content_views` WHERE `collectionId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object o) {
        String str = ((ContentViewEntity) o).collectionId;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
    }
}
