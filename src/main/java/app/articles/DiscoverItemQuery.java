package app.articles;

import android.database.Cursor;

import app.content.entity.DiscoverEntity;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/**
 * Reads the first row of ContentDao.getDiscoverItemByKey, or null when none matches. The query is
 * kept for the flow's lifetime and released in finalize.
 */
public final class DiscoverItemQuery implements Callable<DiscoverEntity> {
    public final RoomSQLiteQuery query;
    public final DiscoverDaoImpl dao;

    public DiscoverItemQuery(DiscoverDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final DiscoverEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            return _cursor.moveToFirst() ? DiscoverItemsQuery.readDiscover(_cursor) : null;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
