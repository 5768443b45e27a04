package app.articles;

import android.database.Cursor;

import app.content.entity.ContentMetadataEntity;
import app.content.entity.TelriTixEntity;

import database.Converters;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.w0_2;

/**
 * Room-style DAO for `partner_articles`. Metadata for articles is read by `contentItemId` from
 * `content_metadata`.
 */
public final class ArticleDaoImpl implements ArticleDao {
    public final o6.s_2 __db;
    /**
     * Backs insertArticles. The INSERT OR IGNORE here skips a row that hits a key or uniqueness
     * conflict instead of failing or replacing it.
     */
    public final o6.h_2 __insertAdapterOfTelriTixEntity;
    /**
     * Backs upsertArticles. It wraps a plain INSERT and an UPDATE matched on `id`, both built
     * below.
     */
    public final k0.n_2 __upsertAdapterOfTelriTixEntity;
    public final Converters __converters = new Converters();
    public final DeleteByCollectionStatement _deleteByCollectionStatement;
    public final DeleteOrphansStatement _deleteOrphansStatement;

    public ArticleDaoImpl(final o6.s_2 __db) {
        this.__db = __db;
        // Placeholder n in d() must be the nth column in b(): 1 collectionId, 3 id, 5 order, 6
        // publishedAt, 21 badge. Reordering either side silently writes values into the wrong
        // columns.
        this.__insertAdapterOfTelriTixEntity = new o6.h_2(__db, 1) {
            @Override
            public final void d(u6.f_2 sQLiteStatement, Object obj) {
                TelriTixEntity telriTixEntity = (TelriTixEntity) obj;
                // Every nullable field uses this pattern: i0 when the field is null, r with the
                // value otherwise. Both branches must use the same position.
                if (telriTixEntity.collectionId == null) {
                    sQLiteStatement.i0(1);
                } else {
                    sQLiteStatement.r(1, telriTixEntity.collectionId);
                }
                if (telriTixEntity.contentId == null) {
                    sQLiteStatement.i0(2);
                } else {
                    sQLiteStatement.r(2, telriTixEntity.contentId);
                }
                if (telriTixEntity.id == null) {
                    sQLiteStatement.i0(3);
                } else {
                    sQLiteStatement.r(3, telriTixEntity.id);
                }
                if (telriTixEntity.contentType == null) {
                    sQLiteStatement.i0(4);
                } else {
                    sQLiteStatement.r(4, telriTixEntity.contentType);
                }
                // `order` is bound with no null check, so every row gets a value in this column.
                sQLiteStatement.I(5, telriTixEntity.order);
                // publishedAt is stored as the converter's Long, not as the entity's own type. A
                // null result from the converter takes the i0 branch.
                Long publishedAt = Converters.dateToTimestamp(telriTixEntity.publishedAt);
                if (publishedAt == null) {
                    sQLiteStatement.i0(6);
                } else {
                    sQLiteStatement.I(6, publishedAt.longValue());
                }
                if (telriTixEntity.title == null) {
                    sQLiteStatement.i0(7);
                } else {
                    sQLiteStatement.r(7, telriTixEntity.title);
                }
                if (telriTixEntity.body == null) {
                    sQLiteStatement.i0(8);
                } else {
                    sQLiteStatement.r(8, telriTixEntity.body);
                }
                if (telriTixEntity.urlProvider == null) {
                    sQLiteStatement.i0(9);
                } else {
                    sQLiteStatement.r(9, telriTixEntity.urlProvider);
                }
                if (telriTixEntity.urlLink == null) {
                    sQLiteStatement.i0(10);
                } else {
                    sQLiteStatement.r(10, telriTixEntity.urlLink);
                }
                if (telriTixEntity.mediaType == null) {
                    sQLiteStatement.i0(11);
                } else {
                    sQLiteStatement.r(11, telriTixEntity.mediaType);
                }
                if (telriTixEntity.mediaUrl == null) {
                    sQLiteStatement.i0(12);
                } else {
                    sQLiteStatement.r(12, telriTixEntity.mediaUrl);
                }
                if (telriTixEntity.authorName == null) {
                    sQLiteStatement.i0(13);
                } else {
                    sQLiteStatement.r(13, telriTixEntity.authorName);
                }
                if (telriTixEntity.authorImage == null) {
                    sQLiteStatement.i0(14);
                } else {
                    sQLiteStatement.r(14, telriTixEntity.authorImage);
                }
                if (telriTixEntity.authorLink == null) {
                    sQLiteStatement.i0(15);
                } else {
                    sQLiteStatement.r(15, telriTixEntity.authorLink);
                }
                if (telriTixEntity.sourceName == null) {
                    sQLiteStatement.i0(16);
                } else {
                    sQLiteStatement.r(16, telriTixEntity.sourceName);
                }
                if (telriTixEntity.sourceUsername == null) {
                    sQLiteStatement.i0(17);
                } else {
                    sQLiteStatement.r(17, telriTixEntity.sourceUsername);
                }
                if (telriTixEntity.sourceImage == null) {
                    sQLiteStatement.i0(18);
                } else {
                    sQLiteStatement.r(18, telriTixEntity.sourceImage);
                }
                if (telriTixEntity.sourceLink == null) {
                    sQLiteStatement.i0(19);
                } else {
                    sQLiteStatement.r(19, telriTixEntity.sourceLink);
                }
                if (telriTixEntity.sourceType == null) {
                    sQLiteStatement.i0(20);
                } else {
                    sQLiteStatement.r(20, telriTixEntity.sourceType);
                }
                if (telriTixEntity.badge == null) {
                    sQLiteStatement.i0(21);
                } else {
                    sQLiteStatement.r(21, telriTixEntity.badge);
                }
            }

            @Override
            public final String b() {
                // `order` is backquoted because ORDER is an SQL keyword. The 21 columns and 21
                // placeholders must stay equal in number and order.
                return "INSERT OR IGNORE INTO `partner_articles` (`collectionId`,`contentId`,`id`,`contentType`,`order`,`publishedAt`,`title`,`body`,`urlProvider`,`urlLink`,`mediaType`,`mediaUrl`,`authorName`,`authorImage`,`authorLink`,`sourceName`,`sourceUsername`,`sourceImage`,`sourceLink`,`sourceType`,`badge`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new ArticleDeleteStatement(__db);
        // Unlike the insert binders, this one fills 22 positions: 21 SET values plus the WHERE key
        // at 22.
        new o6.h_2(__db, 0) {
            @Override
            public final void d(u6.f_2 sQLiteStatement, Object obj) {
                TelriTixEntity telriTixEntity = (TelriTixEntity) obj;
                if (telriTixEntity.collectionId == null) {
                    sQLiteStatement.i0(1);
                } else {
                    sQLiteStatement.r(1, telriTixEntity.collectionId);
                }
                if (telriTixEntity.contentId == null) {
                    sQLiteStatement.i0(2);
                } else {
                    sQLiteStatement.r(2, telriTixEntity.contentId);
                }
                if (telriTixEntity.id == null) {
                    sQLiteStatement.i0(3);
                } else {
                    sQLiteStatement.r(3, telriTixEntity.id);
                }
                if (telriTixEntity.contentType == null) {
                    sQLiteStatement.i0(4);
                } else {
                    sQLiteStatement.r(4, telriTixEntity.contentType);
                }
                sQLiteStatement.I(5, telriTixEntity.order);
                Long publishedAt = Converters.dateToTimestamp(telriTixEntity.publishedAt);
                if (publishedAt == null) {
                    sQLiteStatement.i0(6);
                } else {
                    sQLiteStatement.I(6, publishedAt.longValue());
                }
                if (telriTixEntity.title == null) {
                    sQLiteStatement.i0(7);
                } else {
                    sQLiteStatement.r(7, telriTixEntity.title);
                }
                if (telriTixEntity.body == null) {
                    sQLiteStatement.i0(8);
                } else {
                    sQLiteStatement.r(8, telriTixEntity.body);
                }
                if (telriTixEntity.urlProvider == null) {
                    sQLiteStatement.i0(9);
                } else {
                    sQLiteStatement.r(9, telriTixEntity.urlProvider);
                }
                if (telriTixEntity.urlLink == null) {
                    sQLiteStatement.i0(10);
                } else {
                    sQLiteStatement.r(10, telriTixEntity.urlLink);
                }
                if (telriTixEntity.mediaType == null) {
                    sQLiteStatement.i0(11);
                } else {
                    sQLiteStatement.r(11, telriTixEntity.mediaType);
                }
                if (telriTixEntity.mediaUrl == null) {
                    sQLiteStatement.i0(12);
                } else {
                    sQLiteStatement.r(12, telriTixEntity.mediaUrl);
                }
                if (telriTixEntity.authorName == null) {
                    sQLiteStatement.i0(13);
                } else {
                    sQLiteStatement.r(13, telriTixEntity.authorName);
                }
                if (telriTixEntity.authorImage == null) {
                    sQLiteStatement.i0(14);
                } else {
                    sQLiteStatement.r(14, telriTixEntity.authorImage);
                }
                if (telriTixEntity.authorLink == null) {
                    sQLiteStatement.i0(15);
                } else {
                    sQLiteStatement.r(15, telriTixEntity.authorLink);
                }
                if (telriTixEntity.sourceName == null) {
                    sQLiteStatement.i0(16);
                } else {
                    sQLiteStatement.r(16, telriTixEntity.sourceName);
                }
                if (telriTixEntity.sourceUsername == null) {
                    sQLiteStatement.i0(17);
                } else {
                    sQLiteStatement.r(17, telriTixEntity.sourceUsername);
                }
                if (telriTixEntity.sourceImage == null) {
                    sQLiteStatement.i0(18);
                } else {
                    sQLiteStatement.r(18, telriTixEntity.sourceImage);
                }
                if (telriTixEntity.sourceLink == null) {
                    sQLiteStatement.i0(19);
                } else {
                    sQLiteStatement.r(19, telriTixEntity.sourceLink);
                }
                if (telriTixEntity.sourceType == null) {
                    sQLiteStatement.i0(20);
                } else {
                    sQLiteStatement.r(20, telriTixEntity.sourceType);
                }
                if (telriTixEntity.badge == null) {
                    sQLiteStatement.i0(21);
                } else {
                    sQLiteStatement.r(21, telriTixEntity.badge);
                }
                // id is bound twice, at 3 as a SET value and at 22 as the match key. Both come
                // from the same field, so an update never changes a row's id. `id = ?` can never
                // match a NULL id, so such an entity updates nothing.
                if (telriTixEntity.id == null) {
                    sQLiteStatement.i0(22);
                } else {
                    sQLiteStatement.r(22, telriTixEntity.id);
                }
            }

            @Override
            public final String b() {
                // OR ABORT makes a constraint conflict fail the statement and roll back that
                // statement's own changes.
                return "UPDATE OR ABORT `partner_articles` SET `collectionId` = ?,`contentId` = ?,`id` = ?,`contentType` = ?,`order` = ?,`publishedAt` = ?,`title` = ?,`body` = ?,`urlProvider` = ?,`urlLink` = ?,`mediaType` = ?,`mediaUrl` = ?,`authorName` = ?,`authorImage` = ?,`authorLink` = ?,`sourceName` = ?,`sourceUsername` = ?,`sourceImage` = ?,`sourceLink` = ?,`sourceType` = ?,`badge` = ? WHERE `id` = ?";
            }
        };
        this._deleteByCollectionStatement = new DeleteByCollectionStatement(__db);
        this._deleteOrphansStatement = new DeleteOrphansStatement(__db);
        // First adapter is the INSERT, second the UPDATE. Their bind layouts differ: 21 positions
        // here, 22 in the UPDATE.
        this.__upsertAdapterOfTelriTixEntity = new k0.n_2(new o6.h_2(__db, 1) {
            @Override
            public final void d(u6.f_2 sQLiteStatement, Object obj) {
                TelriTixEntity telriTixEntity = (TelriTixEntity) obj;
                if (telriTixEntity.collectionId == null) {
                    sQLiteStatement.i0(1);
                } else {
                    sQLiteStatement.r(1, telriTixEntity.collectionId);
                }
                if (telriTixEntity.contentId == null) {
                    sQLiteStatement.i0(2);
                } else {
                    sQLiteStatement.r(2, telriTixEntity.contentId);
                }
                if (telriTixEntity.id == null) {
                    sQLiteStatement.i0(3);
                } else {
                    sQLiteStatement.r(3, telriTixEntity.id);
                }
                if (telriTixEntity.contentType == null) {
                    sQLiteStatement.i0(4);
                } else {
                    sQLiteStatement.r(4, telriTixEntity.contentType);
                }
                sQLiteStatement.I(5, telriTixEntity.order);
                Long publishedAt = Converters.dateToTimestamp(telriTixEntity.publishedAt);
                if (publishedAt == null) {
                    sQLiteStatement.i0(6);
                } else {
                    sQLiteStatement.I(6, publishedAt.longValue());
                }
                if (telriTixEntity.title == null) {
                    sQLiteStatement.i0(7);
                } else {
                    sQLiteStatement.r(7, telriTixEntity.title);
                }
                if (telriTixEntity.body == null) {
                    sQLiteStatement.i0(8);
                } else {
                    sQLiteStatement.r(8, telriTixEntity.body);
                }
                if (telriTixEntity.urlProvider == null) {
                    sQLiteStatement.i0(9);
                } else {
                    sQLiteStatement.r(9, telriTixEntity.urlProvider);
                }
                if (telriTixEntity.urlLink == null) {
                    sQLiteStatement.i0(10);
                } else {
                    sQLiteStatement.r(10, telriTixEntity.urlLink);
                }
                if (telriTixEntity.mediaType == null) {
                    sQLiteStatement.i0(11);
                } else {
                    sQLiteStatement.r(11, telriTixEntity.mediaType);
                }
                if (telriTixEntity.mediaUrl == null) {
                    sQLiteStatement.i0(12);
                } else {
                    sQLiteStatement.r(12, telriTixEntity.mediaUrl);
                }
                if (telriTixEntity.authorName == null) {
                    sQLiteStatement.i0(13);
                } else {
                    sQLiteStatement.r(13, telriTixEntity.authorName);
                }
                if (telriTixEntity.authorImage == null) {
                    sQLiteStatement.i0(14);
                } else {
                    sQLiteStatement.r(14, telriTixEntity.authorImage);
                }
                if (telriTixEntity.authorLink == null) {
                    sQLiteStatement.i0(15);
                } else {
                    sQLiteStatement.r(15, telriTixEntity.authorLink);
                }
                if (telriTixEntity.sourceName == null) {
                    sQLiteStatement.i0(16);
                } else {
                    sQLiteStatement.r(16, telriTixEntity.sourceName);
                }
                if (telriTixEntity.sourceUsername == null) {
                    sQLiteStatement.i0(17);
                } else {
                    sQLiteStatement.r(17, telriTixEntity.sourceUsername);
                }
                if (telriTixEntity.sourceImage == null) {
                    sQLiteStatement.i0(18);
                } else {
                    sQLiteStatement.r(18, telriTixEntity.sourceImage);
                }
                if (telriTixEntity.sourceLink == null) {
                    sQLiteStatement.i0(19);
                } else {
                    sQLiteStatement.r(19, telriTixEntity.sourceLink);
                }
                if (telriTixEntity.sourceType == null) {
                    sQLiteStatement.i0(20);
                } else {
                    sQLiteStatement.r(20, telriTixEntity.sourceType);
                }
                if (telriTixEntity.badge == null) {
                    sQLiteStatement.i0(21);
                } else {
                    sQLiteStatement.r(21, telriTixEntity.badge);
                }
            }

            @Override
            public final String b() {
                // No conflict clause, so SQLite's default ABORT applies. A duplicate key fails
                // here, whereas the insert adapter's OR IGNORE would skip it.
                return "INSERT INTO `partner_articles` (`collectionId`,`contentId`,`id`,`contentType`,`order`,`publishedAt`,`title`,`body`,`urlProvider`,`urlLink`,`mediaType`,`mediaUrl`,`authorName`,`authorImage`,`authorLink`,`sourceName`,`sourceUsername`,`sourceImage`,`sourceLink`,`sourceType`,`badge`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        }, new o6.h_2(__db, 0) {
            @Override
            public final void d(u6.f_2 sQLiteStatement, Object obj) {
                TelriTixEntity telriTixEntity = (TelriTixEntity) obj;
                if (telriTixEntity.collectionId == null) {
                    sQLiteStatement.i0(1);
                } else {
                    sQLiteStatement.r(1, telriTixEntity.collectionId);
                }
                if (telriTixEntity.contentId == null) {
                    sQLiteStatement.i0(2);
                } else {
                    sQLiteStatement.r(2, telriTixEntity.contentId);
                }
                if (telriTixEntity.id == null) {
                    sQLiteStatement.i0(3);
                } else {
                    sQLiteStatement.r(3, telriTixEntity.id);
                }
                if (telriTixEntity.contentType == null) {
                    sQLiteStatement.i0(4);
                } else {
                    sQLiteStatement.r(4, telriTixEntity.contentType);
                }
                sQLiteStatement.I(5, telriTixEntity.order);
                Long publishedAt = Converters.dateToTimestamp(telriTixEntity.publishedAt);
                if (publishedAt == null) {
                    sQLiteStatement.i0(6);
                } else {
                    sQLiteStatement.I(6, publishedAt.longValue());
                }
                if (telriTixEntity.title == null) {
                    sQLiteStatement.i0(7);
                } else {
                    sQLiteStatement.r(7, telriTixEntity.title);
                }
                if (telriTixEntity.body == null) {
                    sQLiteStatement.i0(8);
                } else {
                    sQLiteStatement.r(8, telriTixEntity.body);
                }
                if (telriTixEntity.urlProvider == null) {
                    sQLiteStatement.i0(9);
                } else {
                    sQLiteStatement.r(9, telriTixEntity.urlProvider);
                }
                if (telriTixEntity.urlLink == null) {
                    sQLiteStatement.i0(10);
                } else {
                    sQLiteStatement.r(10, telriTixEntity.urlLink);
                }
                if (telriTixEntity.mediaType == null) {
                    sQLiteStatement.i0(11);
                } else {
                    sQLiteStatement.r(11, telriTixEntity.mediaType);
                }
                if (telriTixEntity.mediaUrl == null) {
                    sQLiteStatement.i0(12);
                } else {
                    sQLiteStatement.r(12, telriTixEntity.mediaUrl);
                }
                if (telriTixEntity.authorName == null) {
                    sQLiteStatement.i0(13);
                } else {
                    sQLiteStatement.r(13, telriTixEntity.authorName);
                }
                if (telriTixEntity.authorImage == null) {
                    sQLiteStatement.i0(14);
                } else {
                    sQLiteStatement.r(14, telriTixEntity.authorImage);
                }
                if (telriTixEntity.authorLink == null) {
                    sQLiteStatement.i0(15);
                } else {
                    sQLiteStatement.r(15, telriTixEntity.authorLink);
                }
                if (telriTixEntity.sourceName == null) {
                    sQLiteStatement.i0(16);
                } else {
                    sQLiteStatement.r(16, telriTixEntity.sourceName);
                }
                if (telriTixEntity.sourceUsername == null) {
                    sQLiteStatement.i0(17);
                } else {
                    sQLiteStatement.r(17, telriTixEntity.sourceUsername);
                }
                if (telriTixEntity.sourceImage == null) {
                    sQLiteStatement.i0(18);
                } else {
                    sQLiteStatement.r(18, telriTixEntity.sourceImage);
                }
                if (telriTixEntity.sourceLink == null) {
                    sQLiteStatement.i0(19);
                } else {
                    sQLiteStatement.r(19, telriTixEntity.sourceLink);
                }
                if (telriTixEntity.sourceType == null) {
                    sQLiteStatement.i0(20);
                } else {
                    sQLiteStatement.r(20, telriTixEntity.sourceType);
                }
                if (telriTixEntity.badge == null) {
                    sQLiteStatement.i0(21);
                } else {
                    sQLiteStatement.r(21, telriTixEntity.badge);
                }
                // The WHERE key at 22 repeats the id bound at 3. A NULL id matches no row.
                if (telriTixEntity.id == null) {
                    sQLiteStatement.i0(22);
                } else {
                    sQLiteStatement.r(22, telriTixEntity.id);
                }
            }

            @Override
            public final String b() {
                // Plain UPDATE uses SQLite's default conflict handling, ABORT, the same as the OR
                // ABORT statement above.
                return "UPDATE `partner_articles` SET `collectionId` = ?,`contentId` = ?,`id` = ?,`contentType` = ?,`order` = ?,`publishedAt` = ?,`title` = ?,`body` = ?,`urlProvider` = ?,`urlLink` = ?,`mediaType` = ?,`mediaUrl` = ?,`authorName` = ?,`authorImage` = ?,`authorLink` = ?,`sourceName` = ?,`sourceUsername` = ?,`sourceImage` = ?,`sourceLink` = ?,`sourceType` = ?,`badge` = ? WHERE `id` = ?";
            }
        });
    }

    /**
     * Removes only rows whose collectionId IS NULL. Rows that belong to a collection are left
     * alone.
     */
    @Override
    public final Object clearDiscoverRecords(kl.d_2<? super gl.l_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                o6.y_2 deleteStatement = _deleteOrphansStatement;
                u6.f_2 sQLiteStatement = deleteStatement.a();
                o6.s_2 db = __db;
                db.c();
                try {
                    sQLiteStatement.t();
                    db.q();
                    return gl.l_2.a;
                } finally {
                    db.l();
                    deleteStatement.c(sQLiteStatement);
                }
            }
        };
        return dm.h_2.t(__db, callable, continuation);
    }

    /**
     * Emits the `partner_articles` row with this id, mapped by ContentByIdCallable.
     */
    @Override
    public final w0_2 observeCollectionById(String id) {
        o6.w_2 statement = o6.w_2.a_2.a(1, "SELECT * FROM partner_articles WHERE id = ?");
        // Unlike the other binders, the id is passed to r with no null branch.
        statement.r(1, id);
        // content_metadata is listed with partner_articles even though the SQL text reads only
        // partner_articles.
        String[] tables = {"content_metadata", "partner_articles"};
        ContentByIdCallable callable = new ContentByIdCallable(this, statement);
        return dm.h_2.o(__db, true, tables, callable);
    }

    /**
     * `collectionId = ?` never matches rows whose collectionId is NULL. A null argument therefore
     * deletes nothing; such rows are removed by clearDiscoverRecords.
     */
    @Override
    public final Object deleteCollectionRecords(final String collectionId, kl.d_2<? super gl.l_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                o6.y_2 deleteStatement = _deleteByCollectionStatement;
                u6.f_2 sQLiteStatement = deleteStatement.a();
                if (collectionId == null) {
                    sQLiteStatement.i0(1);
                } else {
                    sQLiteStatement.r(1, collectionId);
                }
                o6.s_2 db = __db;
                db.c();
                try {
                    sQLiteStatement.t();
                    db.q();
                    return gl.l_2.a;
                } finally {
                    // Reached on both success and failure, so these closing calls are never
                    // skipped by an exception from t().
                    db.l();
                    deleteStatement.c(sQLiteStatement);
                }
            }
        };
        return dm.h_2.t(__db, callable, continuation);
    }

    /**
     * The whole list is written between one c() and one q(). q() is reached only if no entity
     * throws, and l() runs either way.
     */
    @Override
    public final Object upsertArticles(final List<? extends TelriTixEntity> list, kl.d_2<? super gl.l_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                o6.s_2 db = __db;
                db.c();
                try {
                    __upsertAdapterOfTelriTixEntity.f(list);
                    db.q();
                    return gl.l_2.a;
                } finally {
                    db.l();
                }
            }
        };
        return dm.h_2.t(__db, callable, continuation);
    }

    /**
     * Replaces each key's value in the map with the `content_metadata` row whose contentItemId
     * equals the key. In the direct path, a key with no matching row keeps whatever value it
     * already had.
     */
    public final void __fetchRelationshipcontentMetadataAsContentMetadataEntity(q.a_2<String, ContentMetadataEntity> map) {
        q.a_2.c_2 keySet = (q.a_2.c_2) map.keySet();
        // An empty key set returns before any SQL is built, so an empty `IN ()` list is never
        // issued.
        if (keySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound arguments, so large key sets are fetched in batches of 999
        if (map.A > 999) {
            // Batch keys start with null values, and the recursive call fills them. putAll then
            // copies every batch entry back, so a key with no row ends up null in the caller's
            // map.
            q.a_2<String, ContentMetadataEntity> batch = new q.a_2<>(999);
            int size = map.A;
            int index = 0;
            int count = 0;
            while (index < size) {
                batch.put(map.i(index), null);
                index++;
                // Flushes every 999 keys and once more for the rest. For example, 2500 keys give
                // recursive calls of 999, 999 and 502. Each call stays under the limit, so it
                // takes the direct path.
                if (++count == 999) {
                    __fetchRelationshipcontentMetadataAsContentMetadataEntity(batch);
                    map.putAll(batch);
                    batch = new q.a_2<>(999);
                    count = 0;
                }
            }
            // Handles the final partial batch. It is skipped when the key count is an exact
            // multiple of 999.
            if (count > 0) {
                __fetchRelationshipcontentMetadataAsContentMetadataEntity(batch);
                map.putAll(batch);
            }
            return;
        }
        // The explicit column list fixes the positions read by index below: 0 contentItemId
        // through 7 targetCollections. Changing the list means updating those indexes.
        StringBuilder sb = e2.g_2.c("SELECT `contentItemId`,`category`,`collectionId`,`displayOnlyForCollection`,`likes`,`userLiked`,`relatedCollections`,`targetCollections` FROM `content_metadata` WHERE `contentItemId` IN (");
        int inputSize = map.A;
        ha.b0_2.d(inputSize, sb);
        String sql = sb.append(")").toString();
        // One bind argument per key, matching the placeholders appended for the same count.
        o6.w_2 statement = o6.w_2.a_2.a(inputSize + 0, sql);
        Iterator iterator = keySet.iterator();
        int argIndex = 1;
        while (iterator.hasNext()) {
            String item = (String) iterator.next();
            // A null key cannot match through `IN`, since comparisons with NULL are never true. It
            // keeps no entity.
            if (item == null) {
                statement.i0(argIndex);
            } else {
                statement.r(argIndex, item);
            }
            argIndex++;
        }
        Cursor cursor = ad.f_2.I(__db, statement, false);
        try {
            int itemKeyIndex = d1.m0_2.p(cursor, "contentItemId");
            if (itemKeyIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String key = cursor.getString(itemKeyIndex);
                // Rows are kept only for keys that were asked for. If two rows share a
                // contentItemId, the later row overwrites the earlier one.
                if (map.containsKey(key)) {
                    String contentItemId = cursor.isNull(0) ? null : cursor.getString(0);
                    String category = cursor.isNull(1) ? null : cursor.getString(1);
                    String collectionId = cursor.isNull(2) ? null : cursor.getString(2);
                    // Booleans are stored as integers; any nonzero value reads as true.
                    boolean displayOnlyForCollection = cursor.getInt(3) != 0;
                    int likes = cursor.getInt(4);
                    boolean userLiked = cursor.getInt(5) != 0;
                    String relatedCollectionsText = cursor.isNull(6) ? null : cursor.getString(6);
                    // A NULL column stays a null list. The converter is called only on non-null
                    // text.
                    List relatedCollections = relatedCollectionsText == null ? null : __converters.toStringList(relatedCollectionsText);
                    String targetCollectionsText = cursor.isNull(7) ? null : cursor.getString(7);
                    List targetCollections = targetCollectionsText == null ? null : __converters.toStringList(targetCollectionsText);
                    map.put(key, new ContentMetadataEntity(contentItemId, category, collectionId, displayOnlyForCollection, likes, userLiked, relatedCollections, targetCollections));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * ids are taken inside the try but returned after the finally block. If i() throws, q() is
     * skipped and the exception propagates with no result.
     */
    @Override
    public final Object insertArticles(final List<? extends TelriTixEntity> list, kl.d_2<? super List<Long>> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                o6.s_2 db = __db;
                db.c();
                il.a_2 ids;
                try {
                    ids = __insertAdapterOfTelriTixEntity.i(list);
                    db.q();
                } finally {
                    db.l();
                }
                return ids;
            }
        };
        return dm.h_2.t(__db, callable, continuation);
    }
}
