/*
 * Implements ContentDao on Room. Writes go through insertion adapters and shared delete statements
 * built in the constructor, each run by a callable that CoroutinesRoom.execute or withTransaction
 * puts inside a transaction. Reads build a RoomSQLiteQuery and hand it, with this DAO, to paging
 * or flow helpers. The public load methods form a tree: loadContents fetches contents rows and
 * then their content items and partner articles; content items pull in metadata, child entries and
 * sub-items; partner articles pull in metadata. Each loader takes a map keyed by parent ids and
 * fills its values in place, so the caller must create the keys first.
 */
package app.articles;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import app.sync.DateConverter;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import logging.LogTags;
import app.content.entity.CollectionContentEntity;
import app.content.entity.CollectionItemChildEntity;
import app.content.entity.ContentAndItems;
import app.content.entity.ContentEntity;
import app.content.entity.ContentItemAndRelations;
import app.content.entity.ContentItemEntity;
import app.content.entity.ContentMetadataEntity;
import app.content.entity.ContentRemoteKeyEntity;
import app.content.entity.DiscoverEntity;
import app.content.entity.TelriTixAndMetadata;
import app.content.entity.TelriTixEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.room.util.StringUtil;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import androidx.room.EntityInsertionAdapter;

public final class DiscoverDaoImpl implements ContentDao {
    /**
     * The one database that every adapter, shared statement and query here is bound to; each write
     * begins and ends its transaction on it.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<DiscoverEntity> __insertionAdapterOfDiscoverEntity;

    public final EntityInsertionAdapter<ContentEntity> __insertionAdapterOfContentEntity;

    /**
     * One converter instance serves every adapter and loader: date values become Long timestamps
     * on write, Longs become ZonedDateTime on read, and string lists become JSON text. As a field
     * initializer it is set before the constructor body runs, so the anonymous adapters created
     * there can use it.
     */
    public final DateConverter __dateConverter = new DateConverter();

    public final EntityInsertionAdapter<ContentItemEntity> __insertionAdapterOfContentItemEntity;

    public final EntityInsertionAdapter<CollectionContentEntity> __insertionAdapterOfCollectionContentEntity;

    public final EntityInsertionAdapter<ContentMetadataEntity> __insertionAdapterOfContentMetadataEntity;

    /**
     * Unlike the other adapters this one has its own class. It writes collection_item_children
     * rows with the same null and boolean rules as the adapters below.
     */
    public final CollectionItemChildInsertAdapter __collectionItemChildInsertAdapter;

    public final EntityInsertionAdapter<ContentRemoteKeyEntity> __insertionAdapterOfContentRemoteKeyEntity;

    /**
     * Each of the four shared delete statements holds one compiled DELETE. The delete methods
     * borrow it with acquire and must give it back with release.
     */
    public final DiscoverDeleteQuery __preparedStmtOfDeleteDiscoverContent;

    public final ContentItemDeleteQuery __preparedStmtOfDeleteContentItems;

    public final ContentRemoteKeyDeleteQuery __preparedStmtOfDeleteRemoteKeys;

    public final ContentCollectionsDeleteQuery __preparedStmtOfDeleteCollectionContents;

    /**
     * The names the callables and paging sources of this package read the database, the converter,
     * the adapters and the shared statements by.
     */
    public final RoomDatabase database;

    /**
     * The same instance as __dateConverter; no second converter is created.
     */
    public final DateConverter _converters;

    public final EntityInsertionAdapter<DiscoverEntity> discoverInsertAdapter;

    /**
     * Holds the content_items adapter, the same object as __insertionAdapterOfContentItemEntity.
     * No alias field holds the contents adapter.
     */
    public final EntityInsertionAdapter<ContentItemEntity> contentInsertAdapter;

    public final EntityInsertionAdapter<ContentMetadataEntity> contentMetadataInsertAdapter;

    public final CollectionItemChildInsertAdapter collectionItemChildInsertAdapter;

    public final EntityInsertionAdapter<ContentRemoteKeyEntity> contentRemoteKeyInsertAdapter;

    /**
     * The same statement object as __preparedStmtOfDeleteRemoteKeys, so both names share one
     * acquire and release slot.
     */
    public final ContentRemoteKeyDeleteQuery contentRemoteKeyDeleteQuery;

    /**
     * Builds every adapter and shared statement once for this DAO. All of them are bound to __db
     * and reused by every later call.
     */
    public DiscoverDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDiscoverEntity = new EntityInsertionAdapter<DiscoverEntity>(__db) {
            @Override
            public final String createQuery() {
                // Three placeholders: the start and end dates as timestamps, and the more-content
                // flag as an integer. OR REPLACE replaces a row that clashes on a key or unique
                // constraint.
                return "INSERT OR REPLACE INTO `discover` (`startDate`,`endDate`,`hasMoreContent`) VALUES (?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final DiscoverEntity entity) {
                // A null timestamp from the converter binds NULL. Passing it to bindLong would
                // unbox null and throw a NullPointerException.
                final Long _tmp = __dateConverter.toTimestamp(entity.startDate);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, _tmp);
                }
                final Long _tmp_1 = __dateConverter.toTimestamp(entity.endDate);
                if (_tmp_1 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp_1);
                }
                // Booleans are stored as integers: true is 1 and false is 0.
                statement.bindLong(3, entity.hasMoreContent ? 1L : 0L);
            }
        };
        this.__insertionAdapterOfContentEntity = new EntityInsertionAdapter<ContentEntity>(__db) {
            @Override
            public final String createQuery() {
                // contents rows hold an id, two dates as timestamps, and a type. loadContents
                // later finds rows by the contentStartDate timestamp written here.
                return "INSERT OR REPLACE INTO `contents` (`id`,`date`,`contentStartDate`,`type`) VALUES (?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement,
                    final ContentEntity entity) {
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                final Long _tmp = __dateConverter.toTimestamp(entity.date);
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                // loadContents throws IllegalStateException when this value reads back and
                // converts to null, so such a row can be written but not loaded through that path.
                final Long _tmp_1 = __dateConverter.toTimestamp(entity.contentStartDate);
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp_1);
                }
                if (entity.type == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.type);
                }
            }
        };
        this.__insertionAdapterOfContentItemEntity = new EntityInsertionAdapter<ContentItemEntity>(__db) {
            @Override
            public final String createQuery() {
                // Fifteen columns in this exact order. The three SELECTs over content_items in the
                // loaders list them the same way, and their fixed cursor indexes 0 to 14 depend on
                // it. parentItemId ties a sub-item to the id of its parent item;
                // loadChildContentItems queries on it.
                return "INSERT OR REPLACE INTO `content_items` (`id`,`contentId`,`order`,`type`,`title`,`subtitle`,`numberVisible`,`icon`,`publishedAt`,`backgroundImageUrl`,`contentUrl`,`authorName`,`authorImage`,`authorUrl`,`parentItemId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement,
                    final ContentItemEntity entity) {
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                if (entity.contentId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.contentId);
                }
                // order and numberVisible are primitives, so they are always bound as numbers and
                // never as NULL.
                statement.bindLong(3, entity.order);
                if (entity.type == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.type);
                }
                if (entity.title == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.title);
                }
                if (entity.subtitle == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.subtitle);
                }
                statement.bindLong(7, entity.numberVisible);
                if (entity.icon == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.icon);
                }
                // publishedAt follows the same rule as the other dates: a null timestamp becomes
                // NULL.
                final Long _tmp = __dateConverter.toTimestamp(entity.publishedAt);
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmp);
                }
                if (entity.backgroundImageUrl == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.backgroundImageUrl);
                }
                if (entity.contentUrl == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.contentUrl);
                }
                if (entity.authorName == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.authorName);
                }
                if (entity.authorImage == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.authorImage);
                }
                if (entity.authorUrl == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.authorUrl);
                }
                if (entity.parentItemId == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.parentItemId);
                }
            }
        };
        this.__insertionAdapterOfCollectionContentEntity = new EntityInsertionAdapter<CollectionContentEntity>(__db) {
            @Override
            public final String createQuery() {
                // collection_content rows. getCollectionContent and getCollectionByKey read them
                // back for one collectionId, newest publishedAt first.
                return "INSERT OR REPLACE INTO `collection_content` (`contentId`,`collectionId`,`contentType`,`publishedAt`) VALUES (?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement,
                    final CollectionContentEntity entity) {
                if (entity.contentId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.contentId);
                }
                if (entity.collectionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.collectionId);
                }
                if (entity.contentType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.contentType);
                }
                // This date is converted by the static fromOffsetDateTime, not by the instance
                // toTimestamp used by the other adapters, so its stored number comes from that
                // method. A null result still binds NULL.
                final Long _tmp = DateConverter.fromOffsetDateTime(entity.publishedAt);
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
            }
        };
        this.__insertionAdapterOfContentMetadataEntity = new EntityInsertionAdapter<ContentMetadataEntity>(__db) {
            @Override
            public final String createQuery() {
                // Eight columns. The loadContentMetadata SELECT lists them in the same order, and
                // its cursor indexes 0 to 7 rely on that.
                return "INSERT OR REPLACE INTO `content_metadata` (`contentItemId`,`category`,`collectionId`,`displayOnlyForCollection`,`likes`,`userLiked`,`relatedCollections`,`targetCollections`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement,
                    final ContentMetadataEntity entity) {
                if (entity.contentItemId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.contentItemId);
                }
                if (entity.category == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.category);
                }
                if (entity.collectionId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.collectionId);
                }
                // displayOnlyForCollection and userLiked are written as 1 or 0.
                // loadContentMetadata reads any non-zero value as true.
                final int _tmp = entity.displayOnlyForCollection ? 1 : 0;
                statement.bindLong(4, _tmp);
                statement.bindLong(5, entity.likes);
                final int _tmp_1 = entity.userLiked ? 1 : 0;
                statement.bindLong(6, _tmp_1);
                // The two string lists are stored as JSON text from toJsonStringList and bound
                // with no NULL branch. loadContentMetadata parses them back with parseStringList
                // and turns a NULL column into a null list.
                statement.bindString(7, __dateConverter.toJsonStringList(entity.relatedCollections));
                statement.bindString(8, __dateConverter.toJsonStringList(entity.targetCollections));
            }
        };
        // Every adapter is built before the alias fields at the end of the constructor copy their
        // references.
        this.__collectionItemChildInsertAdapter = new CollectionItemChildInsertAdapter(__db);
        this.__insertionAdapterOfContentRemoteKeyEntity = new EntityInsertionAdapter<ContentRemoteKeyEntity>(__db) {
            @Override
            public final String createQuery() {
                // Remote-key rows hold created and nextStartDate as timestamps plus the flag.
                // getLatestRemoteKey picks the row with the largest created value.
                return "INSERT OR REPLACE INTO `content_remote_keys` (`created`,`nextStartDate`,`hasMoreContent`) VALUES (?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement,
                    final ContentRemoteKeyEntity entity) {
                final Long _tmp = __dateConverter.toTimestamp(entity.created);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, _tmp);
                }
                final Long _tmp_1 = __dateConverter.toTimestamp(entity.nextStartDate);
                if (_tmp_1 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp_1);
                }
                final int _tmp_2 = entity.hasMoreContent ? 1 : 0;
                statement.bindLong(3, _tmp_2);
            }
        };
        // Each shared statement is created once here. The delete methods acquire it, run it inside
        // a transaction and release it.
        this.__preparedStmtOfDeleteDiscoverContent = new DiscoverDeleteQuery(__db);
        this.__preparedStmtOfDeleteContentItems = new ContentItemDeleteQuery(__db);
        this.__preparedStmtOfDeleteRemoteKeys = new ContentRemoteKeyDeleteQuery(__db);
        this.__preparedStmtOfDeleteCollectionContents = new ContentCollectionsDeleteQuery(__db);
        // The alias fields copy references, so they must be assigned after the adapters and
        // statements above exist. Because they are final, assigning them before those objects were
        // built would leave them null for good.
        this.database = __db;
        this._converters = __dateConverter;
        this.discoverInsertAdapter = __insertionAdapterOfDiscoverEntity;
        this.contentInsertAdapter = __insertionAdapterOfContentItemEntity;
        this.contentMetadataInsertAdapter = __insertionAdapterOfContentMetadataEntity;
        this.collectionItemChildInsertAdapter = __collectionItemChildInsertAdapter;
        this.contentRemoteKeyInsertAdapter = __insertionAdapterOfContentRemoteKeyEntity;
        this.contentRemoteKeyDeleteQuery = __preparedStmtOfDeleteRemoteKeys;
    }

    /**
     * Empties the discover table inside a transaction. CoroutinesRoom.execute is called with
     * inTransaction true, and its result is returned in suspend-function form: the Unit result or
     * the suspended marker.
     */
    @Override
    public final Object deleteDiscoverContent(final Continuation<? super Unit> continuation) {
        final Callable<Unit> deleteCallable = new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction and released in finally, so it
                // goes back to the shared slot even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDiscoverContent.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // If executeUpdateDelete throws, this line is skipped and endTransaction rolls
                    // the delete back; only a transaction marked successful is committed.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteDiscoverContent.release(_stmt);
                }
            }
        };
        return CoroutinesRoom.execute(__db, true, deleteCallable, continuation);
    }

    /**
     * Writes one remote key by running InsertNextPageCallable, given this DAO and the key, through
     * CoroutinesRoom with inTransaction true.
     */
    @Override
    public final Object insertRemoteKey(final ContentRemoteKeyEntity remoteKey,
            final Continuation request) {
        final InsertNextPageCallable callable = new InsertNextPageCallable(this, remoteKey);
        return CoroutinesRoom.execute(__db, true, callable, request);
    }

    @Override
    public final ContentListQuery getCollectionContent(final String collectionId) {
        // One placeholder, bound to the collection id; rows come back newest publishedAt first.
        // Apart from whitespace, the SQL matches getCollectionByKey's.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * \n            FROM collection_content \n            WHERE collectionId = ? \n            ORDER BY publishedAt DESC \n        ", 1);
        _statement.bindString(1, collectionId);
        // The table list goes to ContentListQuery together with the statement. Besides
        // collection_content it names partner_articles, content_items and content_metadata.
        final String[] tables = {"partner_articles", "content_items", "content_metadata", "collection_content"};
        return new ContentListQuery(this, _statement, __db, tables);
    }

    /**
     * Same acquire, transaction and release order as deleteDiscoverContent. Because the DELETE has
     * no WHERE, sub-items stored in content_items are removed as well as top-level items.
     */
    @Override
    public final Object deleteContentItems(final Continuation<? super Unit> continuation) {
        final Callable<Unit> deleteCallable = new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContentItems.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteContentItems.release(_stmt);
                }
            }
        };
        return CoroutinesRoom.execute(__db, true, deleteCallable, continuation);
    }

    /**
     * Returns a Flow built by CoroutinesRoom.createFlow. Room runs CollectionByIdCallable again
     * and emits again whenever content_metadata, collection_item_children or content_items
     * changes. The argument is matched against content_items.id, and the reads run inside a
     * transaction.
     */
    @Override
    public final Flow observeCollection(final String collectionId) {
        final String _sql = "SELECT * FROM content_items WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, collectionId);
        final String[] tables = {"content_metadata", "collection_item_children", "content_items"};
        final CollectionByIdCallable callable = new CollectionByIdCallable(this, _statement);
        return CoroutinesRoom.createFlow(__db, true, tables, callable);
    }

    /**
     * Passes the list to InsertContentCallable and runs it through CoroutinesRoom with
     * inTransaction true.
     */
    @Override
    public final Object insertEntries(final List entries, final Continuation request) {
        final InsertContentCallable callable = new InsertContentCallable(this, entries);
        return CoroutinesRoom.execute(__db, true, callable, request);
    }

    /**
     * insertItems delegates here. InsertItemsCallable does the writing inside a transaction run by
     * CoroutinesRoom.
     */
    @Override
    public final Object insertContentMetadata(final List entries, final Continuation request) {
        final InsertItemsCallable callable = new InsertItemsCallable(this, entries);
        return CoroutinesRoom.execute(__db, true, callable, request);
    }

    @Override
    public final Object insertCollectionItemChildren(final List entries, final Continuation request) {
        final InsertContentCallable callable = new InsertContentCallable(this, entries);
        return CoroutinesRoom.execute(__db, true, callable, request);
    }

    /**
     * Clearing the remote keys runs through ClearCallable, given this DAO, inside a transaction.
     */
    @Override
    public final Object deleteRemoteKeys(final Continuation request) {
        final ClearCallable callable = new ClearCallable(this);
        return CoroutinesRoom.execute(__db, true, callable, request);
    }

    /**
     * Writes every content_items entity in one transaction. If any insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the earlier rows too, so
     * the list is stored whole or not at all. Rows that clash on a key replace the stored ones.
     */
    @Override
    public final Object insertLinks(final List<ContentItemEntity> relations,
            final Continuation<? super Unit> continuation) {
        final Callable<Unit> insertCallable = new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfContentItemEntity.insert(relations);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(__db, true, insertCallable, continuation);
    }

    @Override
    public final Object getLatestRemoteKey(final Continuation request) {
        // Sorting by created descending and taking LIMIT 1 gives the newest remote key.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM content_remote_keys ORDER BY created DESC LIMIT 1", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        final NextPageQuery callable = new NextPageQuery(this, _statement);
        // Runs outside a transaction (false) with a CancellationSignal, which lets a cancelled
        // coroutine cancel the running query.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, callable, request);
    }

    /**
     * Runs MultiListInvoker through withTransaction, so all of its work on the discover entry,
     * contents, items, metadata and child entries happens in one transaction and is rolled back
     * together if it throws. saveContents delegates here.
     */
    @Override
    public final Object replaceContents(final DiscoverEntity discover, final List<ContentEntity> contents,
            final List<ContentItemEntity> items, final List<ContentMetadataEntity> tags,
            final List<CollectionItemChildEntity> relations,
            final Continuation<? super Unit> transactionRunner) {
        final MultiListInvoker callable = new MultiListInvoker(this, discover, contents, items, tags, relations);
        return RoomDatabaseKt.withTransaction(__db, callable, transactionRunner);
    }

    /**
     * Builds the same discover query and table list as getDiscoverItems, newest startDate first,
     * and wraps them in a SectionListQuery.
     */
    @Override
    public final SectionListQuery getTransactionRunner() {
        final String _sql = "SELECT * FROM discover ORDER BY startDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Besides discover, the list names each table that loadContents and the loaders under it
        // read: contents, content_items, partner_articles, content_metadata and
        // collection_item_children.
        final String[] tables = {"content_metadata", "collection_item_children", "content_items", "partner_articles", "contents",
                "discover"};
        return new SectionListQuery(this, _statement, __db, tables);
    }

    /**
     * Stores collection_content rows with the same all-or-nothing transaction as insertLinks.
     */
    @Override
    public final Object insertCollections(final List<CollectionContentEntity> entries,
            final Continuation<? super Unit> continuation) {
        final Callable<Unit> insertCallable = new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfCollectionContentEntity.insert(entries);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(__db, true, insertCallable, continuation);
    }

    /**
     * Fills each list in _map with the collection_item_children rows whose contentItemId equals
     * its key. Rows are appended to whatever the list already holds, and a key with no rows keeps
     * its list as it came.
     */
    public final void loadCollectionItemChildren(
            final ArrayMap<String, ArrayList<CollectionItemChildEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // An empty key set returns before any query is built.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound arguments, so larger key sets are queried in chunks of 999.
        if (_map.size() > 999) {
            // Large maps are split into chunks. The inner map holds the caller's own list objects,
            // so rows found for a chunk land in the caller's lists. For example, 2500 keys give
            // chunks of 999, 999 and 502, each small enough for the query path below.
            final ArrayMap<String, ArrayList<CollectionItemChildEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<CollectionItemChildEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full chunk of exactly 999 is not over the limit, so the recursive call takes
                // the query path. Clearing the chunk afterwards lets the inner map be reused for
                // the next one.
                if (_tmpIndex == 999) {
                    loadCollectionItemChildren(_tmpInnerMap);
                    _tmpInnerMap.clear();
                    _tmpIndex = 0;
                }
            }
            // The last partial chunk, 502 keys in the example, is sent only when it holds at least
            // one key.
            if (_tmpIndex > 0) {
                loadCollectionItemChildren(_tmpInnerMap);
            }
            return;
        }
        // The columns are listed explicitly so that the fixed cursor indexes 0 to 10 below match
        // them. appendPlaceholders then adds one comma-separated ? per key.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`collectionId`,`contentItemId`,`iconUrl`,`title`,`subtitle`,`isVerified`,`primaryValueType`,`primaryValueValue`,`secondaryValueType`,`secondaryValueValue` FROM `collection_item_children` WHERE `contentItemId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count given to acquire equals the number of placeholders. Keys are bound in
        // key-set order from index 1, and a null key binds NULL. For example, keys a and b give IN
        // (?,?) with a at 1 and b at 2.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = LogTags.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentItemId");
            // If the result has no contentItemId column, the lists stay untouched; the finally
            // block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfCollectionId = 1;
            final int _cursorIndexOfContentItemId = 2;
            final int _cursorIndexOfIconUrl = 3;
            final int _cursorIndexOfTitle = 4;
            final int _cursorIndexOfSubtitle = 5;
            final int _cursorIndexOfIsVerified = 6;
            final int _cursorIndexOfPrimaryValueType = 7;
            final int _cursorIndexOfPrimaryValueValue = 8;
            final int _cursorIndexOfSecondaryValueType = 9;
            final int _cursorIndexOfSecondaryValueValue = 10;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // Each row is matched to a list by its contentItemId value, and a row whose key
                // the map lacks is skipped.
                final ArrayList<CollectionItemChildEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final CollectionItemChildEntity _item_1;
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpCollectionId;
                    if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                        _tmpCollectionId = null;
                    } else {
                        _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                    }
                    final String _tmpContentItemId;
                    if (_cursor.isNull(_cursorIndexOfContentItemId)) {
                        _tmpContentItemId = null;
                    } else {
                        _tmpContentItemId = _cursor.getString(_cursorIndexOfContentItemId);
                    }
                    final String _tmpIconUrl;
                    if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                        _tmpIconUrl = null;
                    } else {
                        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpSubtitle;
                    if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                        _tmpSubtitle = null;
                    } else {
                        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                    }
                    final boolean _tmpIsVerified;
                    // isVerified reads true for any non-zero integer, the reverse of the 1 or 0
                    // the adapter writes.
                    _tmpIsVerified = _cursor.getInt(_cursorIndexOfIsVerified) != 0;
                    final String _tmpPrimaryValueType;
                    if (_cursor.isNull(_cursorIndexOfPrimaryValueType)) {
                        _tmpPrimaryValueType = null;
                    } else {
                        _tmpPrimaryValueType = _cursor.getString(_cursorIndexOfPrimaryValueType);
                    }
                    // The two values stay boxed Doubles, so a NULL column becomes null instead of
                    // 0.0.
                    final Double _tmpPrimaryValueValue;
                    if (_cursor.isNull(_cursorIndexOfPrimaryValueValue)) {
                        _tmpPrimaryValueValue = null;
                    } else {
                        _tmpPrimaryValueValue = _cursor.getDouble(_cursorIndexOfPrimaryValueValue);
                    }
                    final String _tmpSecondaryValueType;
                    if (_cursor.isNull(_cursorIndexOfSecondaryValueType)) {
                        _tmpSecondaryValueType = null;
                    } else {
                        _tmpSecondaryValueType = _cursor.getString(_cursorIndexOfSecondaryValueType);
                    }
                    final Double _tmpSecondaryValueValue;
                    if (_cursor.isNull(_cursorIndexOfSecondaryValueValue)) {
                        _tmpSecondaryValueValue = null;
                    } else {
                        _tmpSecondaryValueValue = _cursor.getDouble(_cursorIndexOfSecondaryValueValue);
                    }
                    _item_1 = new CollectionItemChildEntity(_tmpId,_tmpCollectionId,_tmpContentItemId,_tmpIconUrl,_tmpTitle,_tmpSubtitle,_tmpIsVerified,_tmpPrimaryValueType,_tmpPrimaryValueValue,_tmpSecondaryValueType,_tmpSecondaryValueValue);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list in _map, keyed by contentId, with that content's content_items rows, each
     * wrapped with its metadata, child entries and sub-items. The cursor is read twice: the first
     * pass gathers item ids, the three relation loaders run, and the second pass builds the
     * results from the maps they filled.
     */
    public final void loadContentItems(
            final ArrayMap<String, ArrayList<ContentItemAndRelations>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Chunking works as in loadCollectionItemChildren: the inner map holds the caller's lists,
        // so results reach them directly without copying back.
        if (_map.size() > 999) {
            final ArrayMap<String, ArrayList<ContentItemAndRelations>> _tmpInnerMap = new ArrayMap<String, ArrayList<ContentItemAndRelations>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadContentItems(_tmpInnerMap);
                    _tmpInnerMap.clear();
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadContentItems(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`contentId`,`order`,`type`,`title`,`subtitle`,`numberVisible`,`icon`,`publishedAt`,`backgroundImageUrl`,`contentUrl`,`authorName`,`authorImage`,`authorUrl`,`parentItemId` FROM `content_items` WHERE `contentId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Passes true to LogTags.query, as loadContents and loadPartnerArticles do. Those two also
        // read their cursor twice; the other loaders pass false.
        final Cursor _cursor = LogTags.query(__db, _stmt, true);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfContentId = 1;
            final int _cursorIndexOfOrder = 2;
            final int _cursorIndexOfType = 3;
            final int _cursorIndexOfTitle = 4;
            final int _cursorIndexOfSubtitle = 5;
            final int _cursorIndexOfNumberVisible = 6;
            final int _cursorIndexOfIcon = 7;
            final int _cursorIndexOfPublishedAt = 8;
            final int _cursorIndexOfBackgroundImageUrl = 9;
            final int _cursorIndexOfContentUrl = 10;
            final int _cursorIndexOfAuthorName = 11;
            final int _cursorIndexOfAuthorImage = 12;
            final int _cursorIndexOfAuthorUrl = 13;
            final int _cursorIndexOfParentItemId = 14;
            // Column 0 is the item id. The three relation maps below are keyed by each item's own
            // id, while _map is keyed by contentId.
            final int _cursorIndexOfId_1 = 0;
            final ArrayMap<String, ContentMetadataEntity> _collectionContentMetadataEntityMap = new ArrayMap<String, ContentMetadataEntity>();
            final ArrayMap<String, ArrayList<CollectionItemChildEntity>> _collectionCollectionItemChildEntityMap = new ArrayMap<String, ArrayList<CollectionItemChildEntity>>();
            final ArrayMap<String, ArrayList<ContentItemEntity>> _collectionContentItemEntityMap = new ArrayMap<String, ArrayList<ContentItemEntity>>();
            // First pass: each item id becomes a key. The metadata map gets a null value for
            // loadContentMetadata to replace, and each list map gets one empty list per id,
            // created only once even if an id repeats.
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfId_1);
                _collectionContentMetadataEntityMap.put(_tmpKey, null);
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId_1);
                ArrayList<CollectionItemChildEntity> _collectionItemChild = _collectionCollectionItemChildEntityMap.get(_tmpKey_1);
                if (_collectionItemChild == null) {
                    _collectionItemChild = new ArrayList<CollectionItemChildEntity>();
                    _collectionCollectionItemChildEntityMap.put(_tmpKey_1, _collectionItemChild);
                }
                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId_1);
                ArrayList<ContentItemEntity> _contentItem = _collectionContentItemEntityMap.get(_tmpKey_2);
                if (_contentItem == null) {
                    _contentItem = new ArrayList<ContentItemEntity>();
                    _collectionContentItemEntityMap.put(_tmpKey_2, _contentItem);
                }
            }
            // Moves the cursor back to before the first row so the second pass sees every row
            // again. Without it the second loop would start past the end and add nothing.
            _cursor.moveToPosition(-1);
            // The relation loaders must run before the second pass, because each
            // ContentItemAndRelations is built from the maps they fill.
            loadContentMetadata(_collectionContentMetadataEntityMap);
            loadCollectionItemChildren(_collectionCollectionItemChildEntityMap);
            // Sub-items come from loadChildContentItems as plain ContentItemEntity objects with no
            // relations of their own, so nesting stops at one level.
            loadChildContentItems(_collectionContentItemEntityMap);
            while (_cursor.moveToNext()) {
                final String _tmpKey_3;
                _tmpKey_3 = _cursor.getString(_itemKeyIndex);
                // Rows are grouped by their contentId, read from the column found by name; a row
                // whose contentId is not a key in _map is skipped.
                final ArrayList<ContentItemAndRelations> _tmpRelation = _map.get(_tmpKey_3);
                if (_tmpRelation != null) {
                    final ContentItemAndRelations _item_1;
                    final ContentItemEntity _tmpItem;
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpContentId;
                    if (_cursor.isNull(_cursorIndexOfContentId)) {
                        _tmpContentId = null;
                    } else {
                        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                    }
                    final long _tmpOrder;
                    _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpSubtitle;
                    if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                        _tmpSubtitle = null;
                    } else {
                        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                    }
                    final int _tmpNumberVisible;
                    _tmpNumberVisible = _cursor.getInt(_cursorIndexOfNumberVisible);
                    final String _tmpIcon;
                    if (_cursor.isNull(_cursorIndexOfIcon)) {
                        _tmpIcon = null;
                    } else {
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                    }
                    final Long _tmp;
                    if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfPublishedAt);
                    }
                    final ZonedDateTime _tmpPublishedAt;
                    // A NULL publishedAt reaches the converter as null, not as a number.
                    _tmpPublishedAt = __dateConverter.toZonedDateTime(_tmp);
                    final String _tmpBackgroundImageUrl;
                    if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
                        _tmpBackgroundImageUrl = null;
                    } else {
                        _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
                    }
                    final String _tmpContentUrl;
                    if (_cursor.isNull(_cursorIndexOfContentUrl)) {
                        _tmpContentUrl = null;
                    } else {
                        _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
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
                    final String _tmpAuthorUrl;
                    if (_cursor.isNull(_cursorIndexOfAuthorUrl)) {
                        _tmpAuthorUrl = null;
                    } else {
                        _tmpAuthorUrl = _cursor.getString(_cursorIndexOfAuthorUrl);
                    }
                    final String _tmpParentItemId;
                    if (_cursor.isNull(_cursorIndexOfParentItemId)) {
                        _tmpParentItemId = null;
                    } else {
                        _tmpParentItemId = _cursor.getString(_cursorIndexOfParentItemId);
                    }
                    _tmpItem = new ContentItemEntity(_tmpId,_tmpContentId,_tmpOrder,_tmpType,_tmpTitle,_tmpSubtitle,_tmpNumberVisible,_tmpIcon,_tmpPublishedAt,_tmpBackgroundImageUrl,_tmpContentUrl,_tmpAuthorName,_tmpAuthorImage,_tmpAuthorUrl,_tmpParentItemId);
                    final ContentMetadataEntity _tmpCollectionContentItemMetadataEntity;
                    // The metadata is null when content_metadata has no row for this item id,
                    // because loadContentMetadata leaves unmatched keys mapped to null.
                    final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId_1);
                    _tmpCollectionContentItemMetadataEntity = _collectionContentMetadataEntityMap.get(_tmpKey_4);
                    final ArrayList<CollectionItemChildEntity> _tmpCollectionItemChildRelationRelation = _collectionCollectionItemChildEntityMap.getOrDefault(_cursor.getString(_cursorIndexOfId_1), null);
                    final ArrayList<ContentItemEntity> _tmpContentItemChildRelationRelation = _collectionContentItemEntityMap.getOrDefault(_cursor.getString(_cursorIndexOfId_1), null);
                    // A missing child or sub-item list falls back to an empty list, so those two
                    // are never null in the result; the metadata may be.
                    _item_1 = new ContentItemAndRelations(_tmpItem,_tmpCollectionContentItemMetadataEntity,_tmpCollectionItemChildRelationRelation != null ? _tmpCollectionItemChildRelationRelation : new ArrayList<CollectionItemChildEntity>(),_tmpContentItemChildRelationRelation != null ? _tmpContentItemChildRelationRelation : new ArrayList<ContentItemEntity>());
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list in _map, keyed by a parent item id, with the content_items rows whose
     * parentItemId equals that key. Each row becomes a plain ContentItemEntity, read in the same
     * column order as the other content_items loaders.
     */
    public final void loadChildContentItems(
            final ArrayMap<String, ArrayList<ContentItemEntity>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            final ArrayMap<String, ArrayList<ContentItemEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ContentItemEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadChildContentItems(_tmpInnerMap);
                    _tmpInnerMap.clear();
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadChildContentItems(_tmpInnerMap);
            }
            return;
        }
        // Same columns as loadContentItems, filtered on parentItemId instead of contentId. A NULL
        // parentItemId never matches IN, so items with no parent are not returned here.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`contentId`,`order`,`type`,`title`,`subtitle`,`numberVisible`,`icon`,`publishedAt`,`backgroundImageUrl`,`contentUrl`,`authorName`,`authorImage`,`authorUrl`,`parentItemId` FROM `content_items` WHERE `parentItemId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = LogTags.query(__db, _stmt, false);
        try {
            // The key column is found by name, while the other indexes are fixed to match the
            // SELECT list.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentItemId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfContentId = 1;
            final int _cursorIndexOfOrder = 2;
            final int _cursorIndexOfType = 3;
            final int _cursorIndexOfTitle = 4;
            final int _cursorIndexOfSubtitle = 5;
            final int _cursorIndexOfNumberVisible = 6;
            final int _cursorIndexOfIcon = 7;
            final int _cursorIndexOfPublishedAt = 8;
            final int _cursorIndexOfBackgroundImageUrl = 9;
            final int _cursorIndexOfContentUrl = 10;
            final int _cursorIndexOfAuthorName = 11;
            final int _cursorIndexOfAuthorImage = 12;
            final int _cursorIndexOfAuthorUrl = 13;
            final int _cursorIndexOfParentItemId = 14;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<ContentItemEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final ContentItemEntity _item_1;
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpContentId;
                    if (_cursor.isNull(_cursorIndexOfContentId)) {
                        _tmpContentId = null;
                    } else {
                        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                    }
                    final long _tmpOrder;
                    _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpSubtitle;
                    if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                        _tmpSubtitle = null;
                    } else {
                        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                    }
                    final int _tmpNumberVisible;
                    _tmpNumberVisible = _cursor.getInt(_cursorIndexOfNumberVisible);
                    final String _tmpIcon;
                    if (_cursor.isNull(_cursorIndexOfIcon)) {
                        _tmpIcon = null;
                    } else {
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                    }
                    final Long _tmp;
                    if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfPublishedAt);
                    }
                    final ZonedDateTime _tmpPublishedAt;
                    _tmpPublishedAt = __dateConverter.toZonedDateTime(_tmp);
                    final String _tmpBackgroundImageUrl;
                    if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
                        _tmpBackgroundImageUrl = null;
                    } else {
                        _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
                    }
                    final String _tmpContentUrl;
                    if (_cursor.isNull(_cursorIndexOfContentUrl)) {
                        _tmpContentUrl = null;
                    } else {
                        _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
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
                    final String _tmpAuthorUrl;
                    if (_cursor.isNull(_cursorIndexOfAuthorUrl)) {
                        _tmpAuthorUrl = null;
                    } else {
                        _tmpAuthorUrl = _cursor.getString(_cursorIndexOfAuthorUrl);
                    }
                    final String _tmpParentItemId;
                    if (_cursor.isNull(_cursorIndexOfParentItemId)) {
                        _tmpParentItemId = null;
                    } else {
                        _tmpParentItemId = _cursor.getString(_cursorIndexOfParentItemId);
                    }
                    _item_1 = new ContentItemEntity(_tmpId,_tmpContentId,_tmpOrder,_tmpType,_tmpTitle,_tmpSubtitle,_tmpNumberVisible,_tmpIcon,_tmpPublishedAt,_tmpBackgroundImageUrl,_tmpContentUrl,_tmpAuthorName,_tmpAuthorImage,_tmpAuthorUrl,_tmpParentItemId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces the value of each key in _map with the content_items row that has that id. A key
     * with no matching row keeps its current value.
     */
    public final void loadContentItemsById(final ArrayMap<String, ContentItemEntity> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            final ArrayMap<String, ContentItemEntity> _tmpInnerMap = new ArrayMap<String, ContentItemEntity>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Here values are replaced rather than appended to, so each chunk starts with null
                // values and its results are copied back into _map with putAll. The raw Map cast
                // selects putAll's Map form.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadContentItemsById(_tmpInnerMap);
                    _map.putAll((java.util.Map) _tmpInnerMap);
                    _tmpInnerMap.clear();
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadContentItemsById(_tmpInnerMap);
                _map.putAll((java.util.Map) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`contentId`,`order`,`type`,`title`,`subtitle`,`numberVisible`,`icon`,`publishedAt`,`backgroundImageUrl`,`contentUrl`,`authorName`,`authorImage`,`authorUrl`,`parentItemId` FROM `content_items` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = LogTags.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfContentId = 1;
            final int _cursorIndexOfOrder = 2;
            final int _cursorIndexOfType = 3;
            final int _cursorIndexOfTitle = 4;
            final int _cursorIndexOfSubtitle = 5;
            final int _cursorIndexOfNumberVisible = 6;
            final int _cursorIndexOfIcon = 7;
            final int _cursorIndexOfPublishedAt = 8;
            final int _cursorIndexOfBackgroundImageUrl = 9;
            final int _cursorIndexOfContentUrl = 10;
            final int _cursorIndexOfAuthorName = 11;
            final int _cursorIndexOfAuthorImage = 12;
            final int _cursorIndexOfAuthorUrl = 13;
            final int _cursorIndexOfParentItemId = 14;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // containsKey is used rather than a get, because keys may be mapped to null; a
                // null check on get would skip them.
                if (_map.containsKey(_tmpKey)) {
                    ContentItemEntity _item_1;
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpContentId;
                    if (_cursor.isNull(_cursorIndexOfContentId)) {
                        _tmpContentId = null;
                    } else {
                        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                    }
                    final long _tmpOrder;
                    _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpSubtitle;
                    if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                        _tmpSubtitle = null;
                    } else {
                        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                    }
                    final int _tmpNumberVisible;
                    _tmpNumberVisible = _cursor.getInt(_cursorIndexOfNumberVisible);
                    final String _tmpIcon;
                    if (_cursor.isNull(_cursorIndexOfIcon)) {
                        _tmpIcon = null;
                    } else {
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                    }
                    final Long _tmp;
                    if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfPublishedAt);
                    }
                    final ZonedDateTime _tmpPublishedAt;
                    _tmpPublishedAt = __dateConverter.toZonedDateTime(_tmp);
                    final String _tmpBackgroundImageUrl;
                    if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
                        _tmpBackgroundImageUrl = null;
                    } else {
                        _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
                    }
                    final String _tmpContentUrl;
                    if (_cursor.isNull(_cursorIndexOfContentUrl)) {
                        _tmpContentUrl = null;
                    } else {
                        _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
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
                    final String _tmpAuthorUrl;
                    if (_cursor.isNull(_cursorIndexOfAuthorUrl)) {
                        _tmpAuthorUrl = null;
                    } else {
                        _tmpAuthorUrl = _cursor.getString(_cursorIndexOfAuthorUrl);
                    }
                    final String _tmpParentItemId;
                    if (_cursor.isNull(_cursorIndexOfParentItemId)) {
                        _tmpParentItemId = null;
                    } else {
                        _tmpParentItemId = _cursor.getString(_cursorIndexOfParentItemId);
                    }
                    _item_1 = new ContentItemEntity(_tmpId,_tmpContentId,_tmpOrder,_tmpType,_tmpTitle,_tmpSubtitle,_tmpNumberVisible,_tmpIcon,_tmpPublishedAt,_tmpBackgroundImageUrl,_tmpContentUrl,_tmpAuthorName,_tmpAuthorImage,_tmpAuthorUrl,_tmpParentItemId);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces each key's value in _map with the content_metadata row whose contentItemId is that
     * key. A key with no row keeps its current value, which for the maps built in loadContentItems
     * and loadPartnerArticles is null.
     */
    public final void loadContentMetadata(final ArrayMap<String, ContentMetadataEntity> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            final ArrayMap<String, ContentMetadataEntity> _tmpInnerMap = new ArrayMap<String, ContentMetadataEntity>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Each chunk starts from null values and is copied back with putAll, as in
                // loadContentItemsById.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadContentMetadata(_tmpInnerMap);
                    _map.putAll((java.util.Map) _tmpInnerMap);
                    _tmpInnerMap.clear();
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadContentMetadata(_tmpInnerMap);
                _map.putAll((java.util.Map) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `contentItemId`,`category`,`collectionId`,`displayOnlyForCollection`,`likes`,`userLiked`,`relatedCollections`,`targetCollections` FROM `content_metadata` WHERE `contentItemId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = LogTags.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentItemId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfContentItemId = 0;
            final int _cursorIndexOfCategory = 1;
            final int _cursorIndexOfCollectionId = 2;
            final int _cursorIndexOfDisplayOnlyForCollection = 3;
            final int _cursorIndexOfLikes = 4;
            final int _cursorIndexOfUserLiked = 5;
            final int _cursorIndexOfRelatedCollections = 6;
            final int _cursorIndexOfTargetCollections = 7;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // The keys start out mapped to null, so containsKey, not a null test, decides
                // whether a row is wanted.
                if (_map.containsKey(_tmpKey)) {
                    final ContentMetadataEntity _item_1;
                    final String _tmpContentItemId;
                    if (_cursor.isNull(_cursorIndexOfContentItemId)) {
                        _tmpContentItemId = null;
                    } else {
                        _tmpContentItemId = _cursor.getString(_cursorIndexOfContentItemId);
                    }
                    final String _tmpCategory;
                    if (_cursor.isNull(_cursorIndexOfCategory)) {
                        _tmpCategory = null;
                    } else {
                        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                    }
                    final String _tmpCollectionId;
                    if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                        _tmpCollectionId = null;
                    } else {
                        _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                    }
                    final boolean _tmpDisplayOnlyForCollection;
                    // Both flags read true for any non-zero integer, matching the 1 or 0 the
                    // metadata adapter writes.
                    _tmpDisplayOnlyForCollection = _cursor.getInt(_cursorIndexOfDisplayOnlyForCollection) != 0;
                    final int _tmpLikes;
                    _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
                    final boolean _tmpUserLiked;
                    _tmpUserLiked = _cursor.getInt(_cursorIndexOfUserLiked) != 0;
                    final List<String> _tmpRelatedCollections;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfRelatedCollections)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfRelatedCollections);
                    }
                    // parseStringList runs only on non-null text, so a NULL JSON column gives a
                    // null list.
                    _tmpRelatedCollections = _tmp == null ? null : __dateConverter.parseStringList(_tmp);
                    final List<String> _tmpTargetCollections;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfTargetCollections)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfTargetCollections);
                    }
                    _tmpTargetCollections = _tmp_1 == null ? null : __dateConverter.parseStringList(_tmp_1);
                    _item_1 = new ContentMetadataEntity(_tmpContentItemId,_tmpCategory,_tmpCollectionId,_tmpDisplayOnlyForCollection,_tmpLikes,_tmpUserLiked,_tmpRelatedCollections,_tmpTargetCollections);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list in _map, keyed by a contentStartDate timestamp, with the contents rows that
     * have that start date. Each row is wrapped with its content items and partner articles. As in
     * loadContentItems, the cursor is read twice, with the relation loaders running between the
     * passes.
     */
    public final void loadContents(final LongSparseArray<ArrayList<ContentAndItems>> _map) {
        if (_map.size() == 0) {
            return;
        }
        // The LongSparseArray is split into chunks the same way, and the inner array holds the
        // caller's lists.
        if (_map.size() > 999) {
            final LongSparseArray<ArrayList<ContentAndItems>> _tmpInnerMap = new LongSparseArray<ArrayList<ContentAndItems>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadContents(_tmpInnerMap);
                    _tmpInnerMap.clear();
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadContents(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`date`,`contentStartDate`,`type` FROM `contents` WHERE `contentStartDate` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        // Keys are primitive long timestamps bound with bindLong in index order, so no key can be
        // null. For example, keys 100 and 200 give IN (?,?) bound to 100 and 200.
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }
        final Cursor _cursor = LogTags.query(__db, _stmt, true);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentStartDate");
            if (_itemKeyIndex == -1) {
                return;
            }
            final ArrayMap<String, ArrayList<ContentItemAndRelations>> _collectionContentItemMap = new ArrayMap<String, ArrayList<ContentItemAndRelations>>();
            final ArrayMap<String, ArrayList<TelriTixAndMetadata>> _collectionTelriTixMap = new ArrayMap<String, ArrayList<TelriTixAndMetadata>>();
            while (_cursor.moveToNext()) {
                // Column 0 is the content id. Both relation maps are keyed by it, and each id gets
                // one empty list.
                final String _tmpKey = _cursor.getString(0);
                if (_collectionContentItemMap.get(_tmpKey) == null) {
                    _collectionContentItemMap.put(_tmpKey, new ArrayList<ContentItemAndRelations>());
                }
                final String _tmpKey_1 = _cursor.getString(0);
                if (_collectionTelriTixMap.get(_tmpKey_1) == null) {
                    _collectionTelriTixMap.put(_tmpKey_1, new ArrayList<TelriTixAndMetadata>());
                }
            }
            _cursor.moveToPosition(-1);
            // loadContentItems and loadPartnerArticles both match on contentId, so they look up
            // the content ids gathered above. Both must finish before the second pass reads their
            // maps.
            loadContentItems(_collectionContentItemMap);
            loadPartnerArticles(_collectionTelriTixMap);
            while (_cursor.moveToNext()) {
                // The owning list is found by the contentStartDate long, the same value that was
                // bound into the IN list.
                final ArrayList<ContentAndItems> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex), null);
                if (_tmpRelation != null) {
                    final String _tmpId = _cursor.isNull(0) ? null : _cursor.getString(0);
                    final Long _tmp = _cursor.isNull(1) ? null : _cursor.getLong(1);
                    final ZonedDateTime _tmpDate = __dateConverter.toZonedDateTime(_tmp);
                    final ZonedDateTime _tmpContentStartDate = __dateConverter.toZonedDateTime(_cursor.isNull(2) ? null : _cursor.getLong(2));
                    // A null start date stops the whole load with IllegalStateException; the
                    // finally block still closes the cursor.
                    if (_tmpContentStartDate == null) {
                        throw new IllegalStateException("Expected non-null java.time.ZonedDateTime, but it was null.");
                    }
                    final String _tmpType = _cursor.isNull(3) ? null : _cursor.getString(3);
                    final ContentEntity _tmpContent = new ContentEntity(_tmpId, _tmpDate, _tmpContentStartDate, _tmpType);
                    // A missing list becomes an empty one, so every ContentAndItems gets non-null
                    // item and article lists.
                    ArrayList<ContentItemAndRelations> _tmpItems = _collectionContentItemMap.get(_cursor.getString(0));
                    if (_tmpItems == null) {
                        _tmpItems = new ArrayList<ContentItemAndRelations>();
                    }
                    ArrayList<TelriTixAndMetadata> _tmpArticles = _collectionTelriTixMap.get(_cursor.getString(0));
                    if (_tmpArticles == null) {
                        _tmpArticles = new ArrayList<TelriTixAndMetadata>();
                    }
                    _tmpRelation.add(new ContentAndItems(_tmpContent, _tmpItems, _tmpArticles));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list in _map, keyed by contentId, with that content's partner_articles rows. Each
     * article is paired with the content_metadata row whose contentItemId equals the article's id.
     */
    public final void loadPartnerArticles(final ArrayMap<String, ArrayList<TelriTixAndMetadata>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            final ArrayMap<String, ArrayList<TelriTixAndMetadata>> _tmpInnerMap = new ArrayMap<String, ArrayList<TelriTixAndMetadata>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadPartnerArticles(_tmpInnerMap);
                    _tmpInnerMap.clear();
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadPartnerArticles(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `collectionId`,`contentId`,`id`,`contentType`,`order`,`publishedAt`,`title`,`body`,`urlProvider`,`urlLink`,`mediaType`,`mediaUrl`,`authorName`,`authorImage`,`authorLink`,`sourceName`,`sourceUsername`,`sourceImage`,`sourceLink`,`sourceType`,`badge` FROM `partner_articles` WHERE `contentId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = LogTags.query(__db, _stmt, true);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final ArrayMap<String, ContentMetadataEntity> _collectionContentMetadataEntityMap = new ArrayMap<String, ContentMetadataEntity>();
            while (_cursor.moveToNext()) {
                // First pass: column 2 is the article id, and each one becomes a null-valued key
                // for loadContentMetadata to fill.
                _collectionContentMetadataEntityMap.put(_cursor.getString(2), null);
            }
            // Moves the cursor back so the second pass can read every row again once the metadata
            // is loaded.
            _cursor.moveToPosition(-1);
            loadContentMetadata(_collectionContentMetadataEntityMap);
            while (_cursor.moveToNext()) {
                final ArrayList<TelriTixAndMetadata> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    // readTelriTix throws on a null publishedAt, which ends the whole load; the
                    // finally block still closes the cursor.
                    final TelriTixEntity _tmpArticle = readTelriTix(_cursor);
                    // The metadata stays null when content_metadata has no row for this article
                    // id.
                    final ContentMetadataEntity _tmpMetadata = _collectionContentMetadataEntityMap.get(_cursor.getString(2));
                    _tmpRelation.add(new TelriTixAndMetadata(_tmpArticle, _tmpMetadata));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces each key's value in _map with the partner_articles row that has that id. It chunks
     * and copies back with putAll as loadContentItemsById does, and a key with no row keeps its
     * current value.
     */
    public final void loadPartnerArticlesById(final ArrayMap<String, TelriTixEntity> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            final ArrayMap<String, TelriTixEntity> _tmpInnerMap = new ArrayMap<String, TelriTixEntity>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadPartnerArticlesById(_tmpInnerMap);
                    _map.putAll((java.util.Map) _tmpInnerMap);
                    _tmpInnerMap.clear();
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadPartnerArticlesById(_tmpInnerMap);
                _map.putAll((java.util.Map) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `collectionId`,`contentId`,`id`,`contentType`,`order`,`publishedAt`,`title`,`body`,`urlProvider`,`urlLink`,`mediaType`,`mediaUrl`,`authorName`,`authorImage`,`authorLink`,`sourceName`,`sourceUsername`,`sourceImage`,`sourceLink`,`sourceType`,`badge` FROM `partner_articles` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = LogTags.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // The keys may be mapped to null, so containsKey decides whether a row is wanted.
                if (_map.containsKey(_tmpKey)) {
                    // readTelriTix depends on the column order of the SELECT above, which
                    // both partner-article loaders share.
                    _map.put(_tmpKey, readTelriTix(_cursor));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Reads the partner_articles columns in their selected order from the current cursor row.
    private TelriTixEntity readTelriTix(final Cursor _cursor) {
        final String _tmpCollectionId = _cursor.isNull(0) ? null : _cursor.getString(0);
        final String _tmpContentId = _cursor.isNull(1) ? null : _cursor.getString(1);
        final String _tmpId = _cursor.isNull(2) ? null : _cursor.getString(2);
        final String _tmpContentType = _cursor.isNull(3) ? null : _cursor.getString(3);
        // order is a primitive long read directly. publishedAt is converted from its stored
        // timestamp and must not come out null.
        final long _tmpOrder = _cursor.getLong(4);
        final Long _tmp = _cursor.isNull(5) ? null : _cursor.getLong(5);
        final ZonedDateTime _tmpPublishedAt = __dateConverter.toZonedDateTime(_tmp);
        // Thrown when the column is NULL and the converter gives null, or when the converter gives
        // null for a stored value. The exception reaches the calling loader, whose finally block
        // closes the cursor.
        if (_tmpPublishedAt == null) {
            throw new IllegalStateException("Expected non-null java.time.ZonedDateTime, but it was null.");
        }
        final String _tmpTitle = _cursor.isNull(6) ? null : _cursor.getString(6);
        final String _tmpBody = _cursor.isNull(7) ? null : _cursor.getString(7);
        final String _tmpUrlProvider = _cursor.isNull(8) ? null : _cursor.getString(8);
        final String _tmpUrlLink = _cursor.isNull(9) ? null : _cursor.getString(9);
        final String _tmpMediaType = _cursor.isNull(10) ? null : _cursor.getString(10);
        final String _tmpMediaUrl = _cursor.isNull(11) ? null : _cursor.getString(11);
        final String _tmpAuthorName = _cursor.isNull(12) ? null : _cursor.getString(12);
        final String _tmpAuthorImage = _cursor.isNull(13) ? null : _cursor.getString(13);
        final String _tmpAuthorLink = _cursor.isNull(14) ? null : _cursor.getString(14);
        final String _tmpSourceName = _cursor.isNull(15) ? null : _cursor.getString(15);
        final String _tmpSourceUsername = _cursor.isNull(16) ? null : _cursor.getString(16);
        final String _tmpSourceImage = _cursor.isNull(17) ? null : _cursor.getString(17);
        final String _tmpSourceLink = _cursor.isNull(18) ? null : _cursor.getString(18);
        final String _tmpSourceType = _cursor.isNull(19) ? null : _cursor.getString(19);
        final String _tmpBadge = _cursor.isNull(20) ? null : _cursor.getString(20);
        return new TelriTixEntity(_tmpCollectionId, _tmpContentId, _tmpId, _tmpContentType, _tmpOrder,
                _tmpPublishedAt, _tmpTitle, _tmpBody, _tmpUrlProvider, _tmpUrlLink, _tmpMediaType, _tmpMediaUrl,
                _tmpAuthorName, _tmpAuthorImage, _tmpAuthorLink, _tmpSourceName, _tmpSourceUsername,
                _tmpSourceImage, _tmpSourceLink, _tmpSourceType, _tmpBadge);
    }

    /**
     * insertDiscoverContent delegates here. InsertSectionRangeCallable writes the entry, run by
     * CoroutinesRoom with inTransaction true.
     */
    public final Object insertDiscover(final DiscoverEntity entry,
            final Continuation transactionRunner) {
        final InsertSectionRangeCallable callable = new InsertSectionRangeCallable(this, entry);
        return CoroutinesRoom.execute(__db, true, callable, transactionRunner);
    }

    @Override
    public final Object insertDiscoverContent(final DiscoverEntity content,
            final Continuation<? super Unit> continuation) {
        return insertDiscover(content, continuation);
    }

    /**
     * Writes the contents rows in one transaction, as insertLinks does for content_items.
     */
    @Override
    public final Object insertDiscoverContents(final List<ContentEntity> content,
            final Continuation<? super Unit> continuation) {
        final Callable<Unit> insertCallable = new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The contents adapter turns each entity's dates into timestamps, and rows
                    // that clash on a key replace the stored ones.
                    __insertionAdapterOfContentEntity.insert(content);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(__db, true, insertCallable, continuation);
    }

    /**
     * Uses the same write path as insertContentMetadata.
     */
    @Override
    public final Object insertItems(final List<ContentMetadataEntity> items,
            final Continuation<? super Unit> continuation) {
        return insertContentMetadata(items, continuation);
    }

    /**
     * Reads one remote key with the query ContentDao declares; getLatestRemoteKey orders by created.
     */
    @Override
    public final Object getRemoteKey(final Continuation<? super ContentRemoteKeyEntity> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from content_remote_keys limit 1", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        final NextPageQuery callable = new NextPageQuery(this, _statement);
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, callable, continuation);
    }

    /**
     * Same acquire, transaction and release order as deleteDiscoverContent, using the
     * ContentCollectionsDeleteQuery statement.
     */
    @Override
    public final Object deleteCollectionContents(final Continuation<? super Unit> continuation) {
        final Callable<Unit> deleteCallable = new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCollectionContents.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteCollectionContents.release(_stmt);
                }
            }
        };
        return CoroutinesRoom.execute(__db, true, deleteCallable, continuation);
    }

    /**
     * The same query and table list as getCollectionContent, with the key bound as the
     * collectionId.
     */
    @Override
    public final ContentListQuery getCollectionByKey(final String key) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM collection_content WHERE collectionId = ? ORDER BY publishedAt DESC", 1);
        _statement.bindString(1, key);
        final String[] tables = {"partner_articles", "content_items", "content_metadata", "collection_content"};
        return new ContentListQuery(this, _statement, __db, tables);
    }

    /**
     * The same statement and table list as getTransactionRunner; the SectionListQuery gets the
     * discover rows newest startDate first.
     */
    @Override
    public final SectionListQuery getDiscoverItems() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM discover ORDER BY startDate DESC", 0);
        final String[] tables = {"content_metadata", "collection_item_children", "content_items", "partner_articles", "contents",
                "discover"};
        return new SectionListQuery(this, _statement, __db, tables);
    }

    /**
     * Uses the same SQL, tables and callable type as observeCollection, but createFlow gets
     * inTransaction false, so each re-run reads outside a transaction.
     */
    @Override
    public final Flow<ContentItemAndRelations> getDiscoverItemByKey(final String key) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM content_items WHERE id = ?", 1);
        _statement.bindString(1, key);
        final String[] tables = {"content_metadata", "collection_item_children", "content_items"};
        return CoroutinesRoom.createFlow(__db, false, tables, new CollectionByIdCallable(this, _statement));
    }

    /**
     * The @Transaction body of ContentDao runs through replaceContents, inside one transaction.
     */
    @Override
    public final Object saveContents(final DiscoverEntity content, final List<ContentEntity> contents,
            final List<ContentItemEntity> links, final List<ContentMetadataEntity> items,
            final List<CollectionItemChildEntity> entries, final Continuation<? super Unit> continuation) {
        return replaceContents(content, contents, links, items, entries, continuation);
    }

    /**
     * Sub-items by parentItemId, under the name CollectionByIdCallable uses.
     */
    public final void loadNestedContentItems(final ArrayMap<String, ArrayList<ContentItemEntity>> _map) {
        loadChildContentItems(_map);
    }
}
