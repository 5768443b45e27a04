/*
 * Reads and writes rows of the partner_articles table through Room, running each write inside a
 * database transaction on a coroutine via CoroutinesRoom. The constructor prepares entity
 * adapters: the insert, update and upsert adapters bind a TelriTixEntity's 21 fields as arguments
 * 1 to 21 in the table's column order, and the delete adapter binds only id. Bulk deletes by
 * collection, or of rows with no collection, go through shared statements that are acquired and
 * released around each use. Reads map cursor rows back to TelriTixEntity objects, or fill a map of
 * related content_metadata records keyed by content item id.
 */
package app.articles;
import android.os.CancellationSignal;
import java.util.ArrayList;
import app.collection.data.WatchedCollectionEntity;

import android.database.Cursor;

import app.content.entity.ContentMetadataEntity;
import app.content.entity.TelriTixEntity;

import app.sync.DateConverter;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import androidx.collection.ArrayMap;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

/**
 * Implements CollectionDao. Each suspend method wraps its work in a Callable and hands it to
 * CoroutinesRoom together with the caller's Continuation, so the returned Object is the
 * coroutine's result or its suspension marker; observeCollectionById instead returns a Flow.
 */
public final class ArticleDaoImpl implements CollectionDao {
    /**
     * Database that every adapter, shared statement and query in this class runs against; its
     * beginTransaction, setTransactionSuccessful and endTransaction calls frame each write.
     */
    public final RoomDatabase __db;
    /**
     * Runs UPDATE OR ABORT, matched on id; used by update and updateAll.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfTelriTixEntity;
    /**
     * Runs INSERT OR IGNORE and is used by insertArticles, insertAll and insert, so a row whose
     * key already exists is left unchanged rather than overwritten.
     */
    public final EntityInsertionAdapter __insertAdapterOfTelriTixEntity;
    /**
     * Insert-then-update pair used only by upsertArticles, so existing rows are overwritten
     * instead of skipped.
     */
    public final EntityUpsertionAdapter __upsertAdapterOfTelriTixEntity;
    /**
     * Instance converter used when reading rows, turning timestamps into ZonedDateTime and stored
     * text into string lists; the write adapters call DateConverter.toTimestamp statically
     * instead.
     */
    public final DateConverter __converters = new DateConverter();
    /**
     * Shared DELETE by collectionId, compiled once and reused across calls to
     * deleteCollectionRecords.
     */
    public final DeleteByCollectionStatement _deleteByCollectionStatement;
    /**
     * Shared DELETE of rows whose collectionId is NULL, used by clearDiscoverRecords.
     */
    public final DeleteOrphansStatement _deleteOrphansStatement;

    /**
     * Builds every adapter and shared statement once per DAO instance. The delete adapter is
     * assigned to a field declared near the end of the class, which Java allows. In each adapter
     * the bind indexes must stay aligned with the column list in its createQuery string, because
     * adding a column shifts every later placeholder position.
     */
    public ArticleDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__deleteAdapterOfTelriTixEntity = deleteAdapter(__db);
        this.__insertAdapterOfTelriTixEntity = new EntityInsertionAdapter(__db) {
            @Override
            public final void bind(SupportSQLiteStatement sQLiteStatement, Object obj) {
                TelriTixEntity telriTixEntity = (TelriTixEntity) obj;
                if (telriTixEntity.collectionId == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, telriTixEntity.collectionId);
                }
                if (telriTixEntity.contentId == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindString(2, telriTixEntity.contentId);
                }
                if (telriTixEntity.id == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindString(3, telriTixEntity.id);
                }
                if (telriTixEntity.contentType == null) {
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindString(4, telriTixEntity.contentType);
                }
                // order is a primitive long, so it has no null case; a default of 0 is stored as
                // 0.
                sQLiteStatement.bindLong(5, telriTixEntity.order);
                // The date goes through DateConverter.toTimestamp; a null result binds NULL, so an
                // entity without a publish date is stored with an empty column.
                Long publishedAt = DateConverter.toTimestamp(telriTixEntity.publishedAt);
                if (publishedAt == null) {
                    sQLiteStatement.bindNull(6);
                } else {
                    sQLiteStatement.bindLong(6, publishedAt.longValue());
                }
                if (telriTixEntity.title == null) {
                    sQLiteStatement.bindNull(7);
                } else {
                    sQLiteStatement.bindString(7, telriTixEntity.title);
                }
                if (telriTixEntity.body == null) {
                    sQLiteStatement.bindNull(8);
                } else {
                    sQLiteStatement.bindString(8, telriTixEntity.body);
                }
                if (telriTixEntity.urlProvider == null) {
                    sQLiteStatement.bindNull(9);
                } else {
                    sQLiteStatement.bindString(9, telriTixEntity.urlProvider);
                }
                if (telriTixEntity.urlLink == null) {
                    sQLiteStatement.bindNull(10);
                } else {
                    sQLiteStatement.bindString(10, telriTixEntity.urlLink);
                }
                if (telriTixEntity.mediaType == null) {
                    sQLiteStatement.bindNull(11);
                } else {
                    sQLiteStatement.bindString(11, telriTixEntity.mediaType);
                }
                if (telriTixEntity.mediaUrl == null) {
                    sQLiteStatement.bindNull(12);
                } else {
                    sQLiteStatement.bindString(12, telriTixEntity.mediaUrl);
                }
                if (telriTixEntity.authorName == null) {
                    sQLiteStatement.bindNull(13);
                } else {
                    sQLiteStatement.bindString(13, telriTixEntity.authorName);
                }
                if (telriTixEntity.authorImage == null) {
                    sQLiteStatement.bindNull(14);
                } else {
                    sQLiteStatement.bindString(14, telriTixEntity.authorImage);
                }
                if (telriTixEntity.authorLink == null) {
                    sQLiteStatement.bindNull(15);
                } else {
                    sQLiteStatement.bindString(15, telriTixEntity.authorLink);
                }
                if (telriTixEntity.sourceName == null) {
                    sQLiteStatement.bindNull(16);
                } else {
                    sQLiteStatement.bindString(16, telriTixEntity.sourceName);
                }
                if (telriTixEntity.sourceUsername == null) {
                    sQLiteStatement.bindNull(17);
                } else {
                    sQLiteStatement.bindString(17, telriTixEntity.sourceUsername);
                }
                if (telriTixEntity.sourceImage == null) {
                    sQLiteStatement.bindNull(18);
                } else {
                    sQLiteStatement.bindString(18, telriTixEntity.sourceImage);
                }
                if (telriTixEntity.sourceLink == null) {
                    sQLiteStatement.bindNull(19);
                } else {
                    sQLiteStatement.bindString(19, telriTixEntity.sourceLink);
                }
                if (telriTixEntity.sourceType == null) {
                    sQLiteStatement.bindNull(20);
                } else {
                    sQLiteStatement.bindString(20, telriTixEntity.sourceType);
                }
                if (telriTixEntity.badge == null) {
                    sQLiteStatement.bindNull(21);
                } else {
                    sQLiteStatement.bindString(21, telriTixEntity.badge);
                }
            }

            @Override
            public final String createQuery() {
                // OR IGNORE makes a row whose key already exists skip silently instead of
                // throwing. The insert-and-return-id calls then report -1 for that row instead of
                // a row id.
                return "INSERT OR IGNORE INTO `partner_articles` (`collectionId`,`contentId`,`id`,`contentType`,`order`,`publishedAt`,`title`,`body`,`urlProvider`,`urlLink`,`mediaType`,`mediaUrl`,`authorName`,`authorImage`,`authorLink`,`sourceName`,`sourceUsername`,`sourceImage`,`sourceLink`,`sourceType`,`badge`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new ArticleDeleteStatement(__db);
        this.__updateAdapterOfTelriTixEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final void bind(SupportSQLiteStatement sQLiteStatement, Object obj) {
                TelriTixEntity telriTixEntity = (TelriTixEntity) obj;
                if (telriTixEntity.collectionId == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, telriTixEntity.collectionId);
                }
                if (telriTixEntity.contentId == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindString(2, telriTixEntity.contentId);
                }
                if (telriTixEntity.id == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindString(3, telriTixEntity.id);
                }
                if (telriTixEntity.contentType == null) {
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindString(4, telriTixEntity.contentType);
                }
                sQLiteStatement.bindLong(5, telriTixEntity.order);
                Long publishedAt = DateConverter.toTimestamp(telriTixEntity.publishedAt);
                if (publishedAt == null) {
                    sQLiteStatement.bindNull(6);
                } else {
                    sQLiteStatement.bindLong(6, publishedAt.longValue());
                }
                if (telriTixEntity.title == null) {
                    sQLiteStatement.bindNull(7);
                } else {
                    sQLiteStatement.bindString(7, telriTixEntity.title);
                }
                if (telriTixEntity.body == null) {
                    sQLiteStatement.bindNull(8);
                } else {
                    sQLiteStatement.bindString(8, telriTixEntity.body);
                }
                if (telriTixEntity.urlProvider == null) {
                    sQLiteStatement.bindNull(9);
                } else {
                    sQLiteStatement.bindString(9, telriTixEntity.urlProvider);
                }
                if (telriTixEntity.urlLink == null) {
                    sQLiteStatement.bindNull(10);
                } else {
                    sQLiteStatement.bindString(10, telriTixEntity.urlLink);
                }
                if (telriTixEntity.mediaType == null) {
                    sQLiteStatement.bindNull(11);
                } else {
                    sQLiteStatement.bindString(11, telriTixEntity.mediaType);
                }
                if (telriTixEntity.mediaUrl == null) {
                    sQLiteStatement.bindNull(12);
                } else {
                    sQLiteStatement.bindString(12, telriTixEntity.mediaUrl);
                }
                if (telriTixEntity.authorName == null) {
                    sQLiteStatement.bindNull(13);
                } else {
                    sQLiteStatement.bindString(13, telriTixEntity.authorName);
                }
                if (telriTixEntity.authorImage == null) {
                    sQLiteStatement.bindNull(14);
                } else {
                    sQLiteStatement.bindString(14, telriTixEntity.authorImage);
                }
                if (telriTixEntity.authorLink == null) {
                    sQLiteStatement.bindNull(15);
                } else {
                    sQLiteStatement.bindString(15, telriTixEntity.authorLink);
                }
                if (telriTixEntity.sourceName == null) {
                    sQLiteStatement.bindNull(16);
                } else {
                    sQLiteStatement.bindString(16, telriTixEntity.sourceName);
                }
                if (telriTixEntity.sourceUsername == null) {
                    sQLiteStatement.bindNull(17);
                } else {
                    sQLiteStatement.bindString(17, telriTixEntity.sourceUsername);
                }
                if (telriTixEntity.sourceImage == null) {
                    sQLiteStatement.bindNull(18);
                } else {
                    sQLiteStatement.bindString(18, telriTixEntity.sourceImage);
                }
                if (telriTixEntity.sourceLink == null) {
                    sQLiteStatement.bindNull(19);
                } else {
                    sQLiteStatement.bindString(19, telriTixEntity.sourceLink);
                }
                if (telriTixEntity.sourceType == null) {
                    sQLiteStatement.bindNull(20);
                } else {
                    sQLiteStatement.bindString(20, telriTixEntity.sourceType);
                }
                if (telriTixEntity.badge == null) {
                    sQLiteStatement.bindNull(21);
                } else {
                    sQLiteStatement.bindString(21, telriTixEntity.badge);
                }
                // Argument 22 feeds WHERE `id` = ?. A null id binds NULL, which equals nothing in
                // SQL, so the update matches no row and changes nothing.
                if (telriTixEntity.id == null) {
                    sQLiteStatement.bindNull(22);
                } else {
                    sQLiteStatement.bindString(22, telriTixEntity.id);
                }
            }

            @Override
            public final String createQuery() {
                // OR ABORT makes a constraint violation throw. The transaction in update or
                // updateAll is then never marked successful, and endTransaction rolls it back.
                return "UPDATE OR ABORT `partner_articles` SET `collectionId` = ?,`contentId` = ?,`id` = ?,`contentType` = ?,`order` = ?,`publishedAt` = ?,`title` = ?,`body` = ?,`urlProvider` = ?,`urlLink` = ?,`mediaType` = ?,`mediaUrl` = ?,`authorName` = ?,`authorImage` = ?,`authorLink` = ?,`sourceName` = ?,`sourceUsername` = ?,`sourceImage` = ?,`sourceLink` = ?,`sourceType` = ?,`badge` = ? WHERE `id` = ?";
            }
        };
        this._deleteByCollectionStatement = new DeleteByCollectionStatement(__db);
        this._deleteOrphansStatement = new DeleteOrphansStatement(__db);
        // Room's upsertion adapter first runs the plain INSERT given here. When that insert fails
        // with a unique-constraint error, it runs the UPDATE given second instead, so an existing
        // id is overwritten rather than ignored as the INSERT OR IGNORE adapter would do.
        this.__upsertAdapterOfTelriTixEntity = new EntityUpsertionAdapter(new EntityInsertionAdapter(__db) {
            @Override
            public final void bind(SupportSQLiteStatement sQLiteStatement, Object obj) {
                // Same 21 bindings as the INSERT OR IGNORE adapter; only the conflict clause in
                // the SQL differs.
                TelriTixEntity telriTixEntity = (TelriTixEntity) obj;
                if (telriTixEntity.collectionId == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, telriTixEntity.collectionId);
                }
                if (telriTixEntity.contentId == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindString(2, telriTixEntity.contentId);
                }
                if (telriTixEntity.id == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindString(3, telriTixEntity.id);
                }
                if (telriTixEntity.contentType == null) {
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindString(4, telriTixEntity.contentType);
                }
                sQLiteStatement.bindLong(5, telriTixEntity.order);
                Long publishedAt = DateConverter.toTimestamp(telriTixEntity.publishedAt);
                if (publishedAt == null) {
                    sQLiteStatement.bindNull(6);
                } else {
                    sQLiteStatement.bindLong(6, publishedAt.longValue());
                }
                if (telriTixEntity.title == null) {
                    sQLiteStatement.bindNull(7);
                } else {
                    sQLiteStatement.bindString(7, telriTixEntity.title);
                }
                if (telriTixEntity.body == null) {
                    sQLiteStatement.bindNull(8);
                } else {
                    sQLiteStatement.bindString(8, telriTixEntity.body);
                }
                if (telriTixEntity.urlProvider == null) {
                    sQLiteStatement.bindNull(9);
                } else {
                    sQLiteStatement.bindString(9, telriTixEntity.urlProvider);
                }
                if (telriTixEntity.urlLink == null) {
                    sQLiteStatement.bindNull(10);
                } else {
                    sQLiteStatement.bindString(10, telriTixEntity.urlLink);
                }
                if (telriTixEntity.mediaType == null) {
                    sQLiteStatement.bindNull(11);
                } else {
                    sQLiteStatement.bindString(11, telriTixEntity.mediaType);
                }
                if (telriTixEntity.mediaUrl == null) {
                    sQLiteStatement.bindNull(12);
                } else {
                    sQLiteStatement.bindString(12, telriTixEntity.mediaUrl);
                }
                if (telriTixEntity.authorName == null) {
                    sQLiteStatement.bindNull(13);
                } else {
                    sQLiteStatement.bindString(13, telriTixEntity.authorName);
                }
                if (telriTixEntity.authorImage == null) {
                    sQLiteStatement.bindNull(14);
                } else {
                    sQLiteStatement.bindString(14, telriTixEntity.authorImage);
                }
                if (telriTixEntity.authorLink == null) {
                    sQLiteStatement.bindNull(15);
                } else {
                    sQLiteStatement.bindString(15, telriTixEntity.authorLink);
                }
                if (telriTixEntity.sourceName == null) {
                    sQLiteStatement.bindNull(16);
                } else {
                    sQLiteStatement.bindString(16, telriTixEntity.sourceName);
                }
                if (telriTixEntity.sourceUsername == null) {
                    sQLiteStatement.bindNull(17);
                } else {
                    sQLiteStatement.bindString(17, telriTixEntity.sourceUsername);
                }
                if (telriTixEntity.sourceImage == null) {
                    sQLiteStatement.bindNull(18);
                } else {
                    sQLiteStatement.bindString(18, telriTixEntity.sourceImage);
                }
                if (telriTixEntity.sourceLink == null) {
                    sQLiteStatement.bindNull(19);
                } else {
                    sQLiteStatement.bindString(19, telriTixEntity.sourceLink);
                }
                if (telriTixEntity.sourceType == null) {
                    sQLiteStatement.bindNull(20);
                } else {
                    sQLiteStatement.bindString(20, telriTixEntity.sourceType);
                }
                if (telriTixEntity.badge == null) {
                    sQLiteStatement.bindNull(21);
                } else {
                    sQLiteStatement.bindString(21, telriTixEntity.badge);
                }
            }

            @Override
            public final String createQuery() {
                // No conflict clause here: a duplicate key must raise the constraint error so that
                // the upsertion adapter can detect it and fall back to the UPDATE.
                return "INSERT INTO `partner_articles` (`collectionId`,`contentId`,`id`,`contentType`,`order`,`publishedAt`,`title`,`body`,`urlProvider`,`urlLink`,`mediaType`,`mediaUrl`,`authorName`,`authorImage`,`authorLink`,`sourceName`,`sourceUsername`,`sourceImage`,`sourceLink`,`sourceType`,`badge`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        }, new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final void bind(SupportSQLiteStatement sQLiteStatement, Object obj) {
                // Binds the same 22 arguments as the standalone update adapter, with the id last
                // for the WHERE clause.
                TelriTixEntity telriTixEntity = (TelriTixEntity) obj;
                if (telriTixEntity.collectionId == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, telriTixEntity.collectionId);
                }
                if (telriTixEntity.contentId == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindString(2, telriTixEntity.contentId);
                }
                if (telriTixEntity.id == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindString(3, telriTixEntity.id);
                }
                if (telriTixEntity.contentType == null) {
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindString(4, telriTixEntity.contentType);
                }
                sQLiteStatement.bindLong(5, telriTixEntity.order);
                Long publishedAt = DateConverter.toTimestamp(telriTixEntity.publishedAt);
                if (publishedAt == null) {
                    sQLiteStatement.bindNull(6);
                } else {
                    sQLiteStatement.bindLong(6, publishedAt.longValue());
                }
                if (telriTixEntity.title == null) {
                    sQLiteStatement.bindNull(7);
                } else {
                    sQLiteStatement.bindString(7, telriTixEntity.title);
                }
                if (telriTixEntity.body == null) {
                    sQLiteStatement.bindNull(8);
                } else {
                    sQLiteStatement.bindString(8, telriTixEntity.body);
                }
                if (telriTixEntity.urlProvider == null) {
                    sQLiteStatement.bindNull(9);
                } else {
                    sQLiteStatement.bindString(9, telriTixEntity.urlProvider);
                }
                if (telriTixEntity.urlLink == null) {
                    sQLiteStatement.bindNull(10);
                } else {
                    sQLiteStatement.bindString(10, telriTixEntity.urlLink);
                }
                if (telriTixEntity.mediaType == null) {
                    sQLiteStatement.bindNull(11);
                } else {
                    sQLiteStatement.bindString(11, telriTixEntity.mediaType);
                }
                if (telriTixEntity.mediaUrl == null) {
                    sQLiteStatement.bindNull(12);
                } else {
                    sQLiteStatement.bindString(12, telriTixEntity.mediaUrl);
                }
                if (telriTixEntity.authorName == null) {
                    sQLiteStatement.bindNull(13);
                } else {
                    sQLiteStatement.bindString(13, telriTixEntity.authorName);
                }
                if (telriTixEntity.authorImage == null) {
                    sQLiteStatement.bindNull(14);
                } else {
                    sQLiteStatement.bindString(14, telriTixEntity.authorImage);
                }
                if (telriTixEntity.authorLink == null) {
                    sQLiteStatement.bindNull(15);
                } else {
                    sQLiteStatement.bindString(15, telriTixEntity.authorLink);
                }
                if (telriTixEntity.sourceName == null) {
                    sQLiteStatement.bindNull(16);
                } else {
                    sQLiteStatement.bindString(16, telriTixEntity.sourceName);
                }
                if (telriTixEntity.sourceUsername == null) {
                    sQLiteStatement.bindNull(17);
                } else {
                    sQLiteStatement.bindString(17, telriTixEntity.sourceUsername);
                }
                if (telriTixEntity.sourceImage == null) {
                    sQLiteStatement.bindNull(18);
                } else {
                    sQLiteStatement.bindString(18, telriTixEntity.sourceImage);
                }
                if (telriTixEntity.sourceLink == null) {
                    sQLiteStatement.bindNull(19);
                } else {
                    sQLiteStatement.bindString(19, telriTixEntity.sourceLink);
                }
                if (telriTixEntity.sourceType == null) {
                    sQLiteStatement.bindNull(20);
                } else {
                    sQLiteStatement.bindString(20, telriTixEntity.sourceType);
                }
                if (telriTixEntity.badge == null) {
                    sQLiteStatement.bindNull(21);
                } else {
                    sQLiteStatement.bindString(21, telriTixEntity.badge);
                }
                if (telriTixEntity.id == null) {
                    sQLiteStatement.bindNull(22);
                } else {
                    sQLiteStatement.bindString(22, telriTixEntity.id);
                }
            }

            @Override
            public final String createQuery() {
                // Plain UPDATE with the default conflict behaviour; it runs only for rows whose
                // insert hit a unique constraint.
                return "UPDATE `partner_articles` SET `collectionId` = ?,`contentId` = ?,`id` = ?,`contentType` = ?,`order` = ?,`publishedAt` = ?,`title` = ?,`body` = ?,`urlProvider` = ?,`urlLink` = ?,`mediaType` = ?,`mediaUrl` = ?,`authorName` = ?,`authorImage` = ?,`authorLink` = ?,`sourceName` = ?,`sourceUsername` = ?,`sourceImage` = ?,`sourceLink` = ?,`sourceType` = ?,`badge` = ? WHERE `id` = ?";
            }
        });
    }

    /**
     * Deletes every partner_articles row whose collectionId is NULL in one write transaction; rows
     * that have any collectionId are kept.
     */
    @Override
    public final Object clearDiscoverRecords(Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                SharedSQLiteStatement deleteStatement = _deleteOrphansStatement;
                // Acquiring takes the shared compiled statement. Releasing it in the finally block
                // lets later calls reuse that statement instead of compiling a new one.
                SupportSQLiteStatement sQLiteStatement = deleteStatement.acquire();
                RoomDatabase db = __db;
                db.beginTransaction();
                try {
                    sQLiteStatement.executeUpdateDelete();
                    // Marked successful only after the delete has returned; if the delete throws,
                    // endTransaction rolls it back.
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    // Released after endTransaction, on both the success path and the failure
                    // path.
                    deleteStatement.release(sQLiteStatement);
                }
            }
        };
        // The true flag runs the callable in Room's transaction context; the coroutine resumes
        // with Unit once the delete has committed.
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Returns a Flow that runs the query through ContentByIdCallable and runs it again whenever
     * Room sees a write to either listed table; the true flag runs each query in a transaction.
     */
    @Override
    public final Flow observeCollectionById(String id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM partner_articles WHERE id = ?", 1);
        // The id is bound once here, before the Flow is created, and the same bound query serves
        // every emission.
        statement.bindString(1, id);
        // Listing content_metadata as well means that changes to related metadata also re-run the
        // query, not only changes to the articles.
        String[] tables = {"content_metadata", "partner_articles"};
        ContentByIdCallable callable = new ContentByIdCallable(this, statement);
        return CoroutinesRoom.createFlow(__db, true, tables, callable);
    }

    /**
     * Removes all partner_articles rows of one collection in a write transaction. If no rows
     * match, zero rows are deleted and no error is raised.
     */
    @Override
    public final Object deleteCollectionRecords(final String collectionId, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                SharedSQLiteStatement deleteStatement = _deleteByCollectionStatement;
                SupportSQLiteStatement sQLiteStatement = deleteStatement.acquire();
                // A null collectionId binds NULL, and collectionId = NULL is never true in SQL, so
                // nothing is deleted. In this class, rows with no collection are removed only by
                // clearDiscoverRecords.
                if (collectionId == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, collectionId);
                }
                RoomDatabase db = __db;
                db.beginTransaction();
                try {
                    sQLiteStatement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    deleteStatement.release(sQLiteStatement);
                }
            }
        };
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Inserts or overwrites each article in the list within one transaction, so either every row
     * is written or, on an error, none are.
     */
    @Override
    public final Object upsertArticles(final List<? extends TelriTixEntity> list, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                RoomDatabase db = __db;
                db.beginTransaction();
                try {
                    // Each entity is tried as an insert first and updated by id on a unique-key
                    // conflict; an empty list writes nothing.
                    __upsertAdapterOfTelriTixEntity.upsert(list);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Fills the values of map with the content_metadata rows whose contentItemId equals a key. The
     * caller supplies the keys and reads the entities back from the same map afterwards. A key
     * with no matching row keeps its current value.
     */
    public final void __fetchRelationshipcontentMetadataAsContentMetadataEntity(ArrayMap<String, ContentMetadataEntity> map) {
        Set<String> keySet = map.keySet();
        // With no keys, no query is run and the map is left untouched.
        if (keySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound arguments, so large key sets are fetched in batches of 999
        if (map.size() > 999) {
            // Each batch holds up to 999 keys with null values and is filled by a recursive call.
            // A batch is at most 999 keys, so that call always takes the single-query path, and
            // putAll then copies its entries back. For example, 2,500 keys run as batches of 999,
            // 999 and 502.
            ArrayMap<String, ContentMetadataEntity> batch = new ArrayMap<>(999);
            int size = map.size();
            int index = 0;
            int count = 0;
            while (index < size) {
                batch.put(map.keyAt(index), null);
                index++;
                // count tracks the keys in the current batch; reaching 999 flushes the batch and
                // starts a fresh one.
                if (++count == 999) {
                    __fetchRelationshipcontentMetadataAsContentMetadataEntity(batch);
                    // Copying back only replaces the values of keys that map already holds, so its
                    // size and key positions stay the same while the loop keeps indexing it with
                    // keyAt.
                    map.putAll((java.util.Map) batch);
                    batch = new ArrayMap<>(999);
                    count = 0;
                }
            }
            // Sends the remaining keys that did not fill a whole batch, 502 in the 2,500-key
            // example.
            if (count > 0) {
                __fetchRelationshipcontentMetadataAsContentMetadataEntity(batch);
                map.putAll((java.util.Map) batch);
            }
            // Returns once all batches are done; the single-query path below is reached only with
            // at most 999 keys.
            return;
        }
        // The column order in this SELECT fixes the cursor positions 0 to 7 read below, so adding
        // or moving a column means changing those indexes too.
        StringBuilder sb = new StringBuilder("SELECT `contentItemId`,`category`,`collectionId`,`displayOnlyForCollection`,`likes`,`userLiked`,`relatedCollections`,`targetCollections` FROM `content_metadata` WHERE `contentItemId` IN (");
        int inputSize = map.size();
        // Appends one comma-separated ? per key; with 3 keys the SQL ends in IN (?,?,?).
        StringUtil.appendPlaceholders(sb, inputSize);
        String sql = sb.append(")").toString();
        // The argument count is exactly the number of keys, since nothing else in the query is
        // bound.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, inputSize + 0);
        Iterator iterator = keySet.iterator();
        int argIndex = 1;
        while (iterator.hasNext()) {
            String item = (String) iterator.next();
            // A null key binds NULL, which no IN comparison matches, so that key never receives a
            // row.
            if (item == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindString(argIndex, item);
            }
            argIndex++;
        }
        // Queried directly, without a cancellation signal; the finally block closes the cursor
        // however the loop ends.
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            int itemKeyIndex = CursorUtil.getColumnIndex(cursor, "contentItemId");
            // If the key column is absent from the result, the map keeps its current values and
            // the method returns early; the finally block still closes the cursor.
            if (itemKeyIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String key = cursor.getString(itemKeyIndex);
                // Rows whose key is not in the map are skipped. If two rows share a key, the later
                // row replaces the earlier one.
                if (map.containsKey(key)) {
                    String contentItemId = cursor.isNull(0) ? null : cursor.getString(0);
                    String category = cursor.isNull(1) ? null : cursor.getString(1);
                    String collectionId = cursor.isNull(2) ? null : cursor.getString(2);
                    // Booleans are stored as integers: any nonzero value reads as true and 0 reads
                    // as false.
                    boolean displayOnlyForCollection = cursor.getInt(3) != 0;
                    int likes = cursor.getInt(4);
                    boolean userLiked = cursor.getInt(5) != 0;
                    String relatedCollectionsText = cursor.isNull(6) ? null : cursor.getString(6);
                    // The list columns are stored as text and parsed by the converter; a NULL
                    // column gives a null list, not an empty one.
                    List relatedCollections = relatedCollectionsText == null ? null : __converters.parseStringList(relatedCollectionsText);
                    String targetCollectionsText = cursor.isNull(7) ? null : cursor.getString(7);
                    List targetCollections = targetCollectionsText == null ? null : __converters.parseStringList(targetCollectionsText);
                    map.put(key, new ContentMetadataEntity(contentItemId, category, collectionId, displayOnlyForCollection, likes, userLiked, relatedCollections, targetCollections));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Inserts each article with INSERT OR IGNORE in one transaction. Returns one row id per input
     * item, in input order, with -1 for items skipped because their key already existed.
     */
    @Override
    public final Object insertArticles(final List<? extends TelriTixEntity> list, Continuation<? super List<Long>> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                RoomDatabase db = __db;
                db.beginTransaction();
                List<Long> ids;
                try {
                    ids = __insertAdapterOfTelriTixEntity.insertAndReturnIdsList(list);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // ids is read only after the try block completes, so an insert that throws
                // propagates out of call and no list is returned.
                return ids;
            }
        };
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Inserts a single article in its own transaction and returns its row id, or -1 when the
     * conflict clause skipped it.
     */
    @Override
    public final Object insert(final TelriTixEntity item, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    final Long _result = __insertAdapterOfTelriTixEntity.insertAndReturnId(item);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Does the same work as insertArticles: one transaction, INSERT OR IGNORE for each item, and
     * one id per item in list order.
     */
    @Override
    public final Object insertAll(final List<? extends TelriTixEntity> items, final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                __db.beginTransaction();
                try {
                    final List<Long> _result = __insertAdapterOfTelriTixEntity.insertAndReturnIdsList(items);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Overwrites the row whose id matches item.id; if no row matches, nothing changes and no error
     * is raised.
     */
    @Override
    public final Object update(final TelriTixEntity item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfTelriTixEntity.handle(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Updates each item by id in one transaction; a constraint violation on any item aborts the
     * statement and rolls back the whole batch.
     */
    @Override
    public final Object updateAll(final List<? extends TelriTixEntity> items, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfTelriTixEntity.handleMultiple(items);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Reads all partner_articles rows of one collection into new entities. It runs outside a write
     * transaction, and an unknown collection gives an empty list.
     */
    @Override
    public final Object fetch(final WatchedCollectionEntity collection, final Continuation<? super List<? extends TelriTixEntity>> $completion) {
        final String _sql = "SELECT * FROM `partner_articles` WHERE `collectionId` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, collection.collectionId);
        // The signal lets coroutine cancellation interrupt the query while it is running.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TelriTixEntity>>() {
            @Override
            public List<TelriTixEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name because SELECT * gives no fixed
                    // order; a missing column throws instead of reading the wrong data.
                    final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
                    final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    final int _cursorIndexOfUrlProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "urlProvider");
                    final int _cursorIndexOfUrlLink = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLink");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
                    final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
                    final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
                    final int _cursorIndexOfAuthorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "authorImage");
                    final int _cursorIndexOfAuthorLink = CursorUtil.getColumnIndexOrThrow(_cursor, "authorLink");
                    final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
                    final int _cursorIndexOfSourceUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUsername");
                    final int _cursorIndexOfSourceImage = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceImage");
                    final int _cursorIndexOfSourceLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLink");
                    final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
                    final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
                    // Sized to the row count so that the list does not grow while rows are added.
                    final List<TelriTixEntity> _result = new ArrayList<TelriTixEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpCollectionId;
                        if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                          _tmpCollectionId = null;
                        } else {
                          _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                        }
                        final String _tmpContentId;
                        if (_cursor.isNull(_cursorIndexOfContentId)) {
                          _tmpContentId = null;
                        } else {
                          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                        }
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                          _tmpId = null;
                        } else {
                          _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpContentType;
                        if (_cursor.isNull(_cursorIndexOfContentType)) {
                          _tmpContentType = null;
                        } else {
                          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                        }
                        // order is read as a long without a null check, matching the primitive
                        // field in the entity.
                        final long _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
                        final Long _tmpPublishedAtRaw;
                        if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                          _tmpPublishedAtRaw = null;
                        } else {
                          _tmpPublishedAtRaw = _cursor.getLong(_cursorIndexOfPublishedAt);
                        }
                        // The nullable timestamp goes through the converter, which receives null
                        // when the column is NULL.
                        final java.time.ZonedDateTime _tmpPublishedAt = __converters.toZonedDateTime(_tmpPublishedAtRaw);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                          _tmpTitle = null;
                        } else {
                          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                          _tmpBody = null;
                        } else {
                          _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        final String _tmpUrlProvider;
                        if (_cursor.isNull(_cursorIndexOfUrlProvider)) {
                          _tmpUrlProvider = null;
                        } else {
                          _tmpUrlProvider = _cursor.getString(_cursorIndexOfUrlProvider);
                        }
                        final String _tmpUrlLink;
                        if (_cursor.isNull(_cursorIndexOfUrlLink)) {
                          _tmpUrlLink = null;
                        } else {
                          _tmpUrlLink = _cursor.getString(_cursorIndexOfUrlLink);
                        }
                        final String _tmpMediaType;
                        if (_cursor.isNull(_cursorIndexOfMediaType)) {
                          _tmpMediaType = null;
                        } else {
                          _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                        }
                        final String _tmpMediaUrl;
                        if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
                          _tmpMediaUrl = null;
                        } else {
                          _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
                        }
                        final String _tmpAuthorName;
                        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                          _tmpAuthorName = null;
                        } else {
                          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
                        }
                        final String _tmpAuthorImage;
                        if (_cursor.isNull(_cursorIndexOfAuthorImage)) {
                          _tmpAuthorImage = null;
                        } else {
                          _tmpAuthorImage = _cursor.getString(_cursorIndexOfAuthorImage);
                        }
                        final String _tmpAuthorLink;
                        if (_cursor.isNull(_cursorIndexOfAuthorLink)) {
                          _tmpAuthorLink = null;
                        } else {
                          _tmpAuthorLink = _cursor.getString(_cursorIndexOfAuthorLink);
                        }
                        final String _tmpSourceName;
                        if (_cursor.isNull(_cursorIndexOfSourceName)) {
                          _tmpSourceName = null;
                        } else {
                          _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
                        }
                        final String _tmpSourceUsername;
                        if (_cursor.isNull(_cursorIndexOfSourceUsername)) {
                          _tmpSourceUsername = null;
                        } else {
                          _tmpSourceUsername = _cursor.getString(_cursorIndexOfSourceUsername);
                        }
                        final String _tmpSourceImage;
                        if (_cursor.isNull(_cursorIndexOfSourceImage)) {
                          _tmpSourceImage = null;
                        } else {
                          _tmpSourceImage = _cursor.getString(_cursorIndexOfSourceImage);
                        }
                        final String _tmpSourceLink;
                        if (_cursor.isNull(_cursorIndexOfSourceLink)) {
                          _tmpSourceLink = null;
                        } else {
                          _tmpSourceLink = _cursor.getString(_cursorIndexOfSourceLink);
                        }
                        final String _tmpSourceType;
                        if (_cursor.isNull(_cursorIndexOfSourceType)) {
                          _tmpSourceType = null;
                        } else {
                          _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
                        }
                        final String _tmpBadge;
                        if (_cursor.isNull(_cursorIndexOfBadge)) {
                          _tmpBadge = null;
                        } else {
                          _tmpBadge = _cursor.getString(_cursorIndexOfBadge);
                        }
                        // Constructor arguments follow the same 21-field order as the insert
                        // bindings.
                        _result.add(new TelriTixEntity(_tmpCollectionId, _tmpContentId, _tmpId, _tmpContentType, _tmpOrder, _tmpPublishedAt, _tmpTitle, _tmpBody, _tmpUrlProvider, _tmpUrlLink, _tmpMediaType, _tmpMediaUrl, _tmpAuthorName, _tmpAuthorImage, _tmpAuthorLink, _tmpSourceName, _tmpSourceUsername, _tmpSourceImage, _tmpSourceLink, _tmpSourceType, _tmpBadge));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Both the cursor and the acquired query are released in finally, even when
                    // mapping a row throws.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /** DELETE by primary key, for delete(list). */
    public final EntityDeletionOrUpdateAdapter<TelriTixEntity> __deleteAdapterOfTelriTixEntity;

    /**
     * Builds the adapter behind __deleteAdapterOfTelriTixEntity. It binds only the id, so the
     * entity's other fields have no effect on which row is removed.
     */
    private static EntityDeletionOrUpdateAdapter<TelriTixEntity> deleteAdapter(final RoomDatabase __db) {
        return new EntityDeletionOrUpdateAdapter<TelriTixEntity>(__db) {
        @Override
        public String createQuery() {
            return "DELETE FROM `partner_articles` WHERE `id` = ?";
        }

        @Override
        public void bind(final SupportSQLiteStatement statement, final TelriTixEntity entity) {
            // A null id binds NULL, which matches no row, so nothing is deleted for that entity.
            if (entity.id == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.id);
            }
        }
        };
    }

    /**
     * Deletes each listed article by id in one transaction; ids that are not present are skipped
     * silently.
     */
    @Override
    public final Object delete(final List<? extends TelriTixEntity> list, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __deleteAdapterOfTelriTixEntity.handleMultiple(list);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
