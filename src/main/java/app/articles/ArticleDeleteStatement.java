package app.articles;

import app.content.entity.TelriTixEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds only the entity's id for a single-row delete. `id = ?` never matches a NULL id.
 */
public final class ArticleDeleteStatement extends EntityDeletionOrUpdateAdapter {
    public ArticleDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override // EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        String str = ((TelriTixEntity) obj).getId();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
    }

    @Override // SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM `partner_articles` WHERE `id` = ?";
    }
}
