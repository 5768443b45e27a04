/*
 * Runs the DAO's shared like-update statement for one content item inside a transaction and
 * returns Unit. The flag, count and id held by this callable fill the statement's three parameters
 * in that order. The shared statement is released after the transaction ends, whether or not the
 * update succeeded.
 */
package app.articles;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateLikesCallable implements Callable<Unit> {
    public final String contentItemId;
    public final int likes;
    public final boolean userLiked;
    public final ContentMetadataDaoImpl dao;

    public UpdateLikesCallable(ContentMetadataDaoImpl contentMetadataDaoImpl, boolean z, int i, String str) {
        this.dao = contentMetadataDaoImpl;
        this.userLiked = z;
        this.likes = i;
        this.contentItemId = str;
    }

    @Override
    public Unit call() throws Exception {
        UpdateUserLikedStatement __preparedStmtOfUpdateUserLiked = this.dao.__preparedStmtOfUpdateUserLiked;
        // userLiked becomes 1 or 0 and is widened to long along with likes for bindLong; for
        // example, true and 7 bind 1 and 7.
        int i = this.userLiked ? 1 : 0;
        int likes = this.likes;
        String contentItemId = this.contentItemId;
        SupportSQLiteStatement acquire = __preparedStmtOfUpdateUserLiked.acquire();
        long i2 = (long) i;
        acquire.bindLong(1, i2);
        long j = (long) likes;
        acquire.bindLong(2, j);
        // A null id binds NULL, which matches no row, so the update then changes nothing.
        if (contentItemId == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, contentItemId);
        }
        RoomDatabase db = this.dao.__db;
        db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
            __preparedStmtOfUpdateUserLiked.release(acquire);
        }
    }
}
