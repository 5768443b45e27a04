package app.articles;

import app.content.entity.ContentViewEntity;

/**
 * Deletes every content_views row whose collectionId equals the entity's. No other field is bound
 * or compared.
 */
public final class ContentViewDeleteAdapter extends o6.h_2 {
    public ContentViewDeleteAdapter(o6.s_2 supportDatabase) {
        super(supportDatabase, 0);
    }

    @Override
    public String b() {
        return "DELETE FROM `content_views` WHERE `collectionId` = ?";
    }

    @Override
    public void d(u6.f_2 statement, Object o) {
        String str = ((ContentViewEntity) o).collectionId;
        if (str == null) {
            statement.i0(1);
        } else {
            statement.r(1, str);
        }
    }
}
