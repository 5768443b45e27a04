package app.articles;

import app.content.entity.ContentViewEntity;
import java.util.concurrent.Callable;

public final class InsertCallable implements Callable {

    public final ContentViewDaoImpl dao;

    public final ContentViewEntity entity;

    public InsertCallable(ContentViewDaoImpl contentViewDaoImpl, ContentViewEntity contentViewEntity) {
        this.dao = contentViewDaoImpl;
        this.entity = contentViewEntity;
    }

    @Override
    public final Object call() throws Exception {
        ContentViewDaoImpl dao = this.dao;
        o6.s_2 database = dao.database;
        database.c();
        // q() runs only after h() returns without throwing. l() runs on every path, including a
        // failed insert.
        try {
            long rowId = dao.insertAdapter.h(entity);
            database.q();
            // The long row id is returned boxed as a Long.
            return rowId;
        } finally {
            database.l();
        }
    }
}
