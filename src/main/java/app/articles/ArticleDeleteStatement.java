package app.articles;

import app.content.entity.TelriTixEntity;

/**
 * Binds only the entity's id for a single-row delete. `id = ?` never matches a NULL id.
 */
public final class ArticleDeleteStatement extends o6.h_2 {
    public ArticleDeleteStatement(o6.s_2 database) {
        super(database, 0);
    }

    @Override // o6.h_2
    public final void d(u6.f_2 statement, Object obj) {
        String str = ((TelriTixEntity) obj).id;
        if (str == null) {
            statement.i0(1);
        } else {
            statement.r(1, str);
        }
    }

    @Override // o6.y_2
    public final String b() {
        return "DELETE FROM `partner_articles` WHERE `id` = ?";
    }
}
