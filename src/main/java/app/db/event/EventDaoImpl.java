package app.db.event;

import android.database.Cursor;

import app.sync.DateConverter;

import app.event2.EventEntity;
import app.event2.EventTypeAccountEntity;
import app.event2.EventWalletEntity;

import androidx.room.util.CursorUtil;

import androidx.room.util.StringUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.collection.LongSparseArray;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

/**
 * Implements EventsRepository over the events, event_wallets and event_accounts tables. Every
 * statement here binds parameters by 1-based position in the order of its column list, so the SQL
 * text and its binder must change together.
 */
public final class EventDaoImpl implements EventsRepository {
    public final RoomDatabase database;
    public final EventDeleteByWalletQuery deleteByWalletQuery;
    public final EventDeleteWithWalletsQuery deleteWithWalletsQuery;
    public final DateConverter converter;
    public final EntityUpsertionAdapter upsertAdapter;

    @Override
    public final Object upsertEvents(final List<? extends EventEntity> list, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public Object call() {
                EventDaoImpl daoImpl = EventDaoImpl.this;
                RoomDatabase roomDatabase = daoImpl.database;
                // c() runs before the write. q() follows only when f(list) returns without
                // throwing. l() sits in the finally block, so it runs on both paths and an
                // exception from f or q still propagates.
                roomDatabase.beginTransaction();
                try {
                    daoImpl.upsertAdapter.upsert(list);
                    roomDatabase.setTransactionSuccessful();
                    // The result is the constant Unit.INSTANCE, so callers get no count of written
                    // rows.
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Fills the lists held in map with event_accounts rows whose eventId matches a key of map.
     * Rows are appended to the existing lists. Keys with no matching rows keep their list
     * unchanged.
     */
    public final void loadEventAccounts(LongSparseArray<ArrayList<EventTypeAccountEntity>> map) {
        int i;
        // When g() is 0 the method returns before building a query, so no empty IN list is ever
        // sent.
        boolean isEmpty = map.size() == 0;
        if (isEmpty) {
            return;
        }
        int size = map.size();
        // Each key costs one bound parameter, so above 999 keys the work is split to keep every IN
        // list at 999 parameters or fewer.
        if (size > 999) {
            // Load the keys in batches of at most 999, one recursive call per batch
            LongSparseArray<ArrayList<EventTypeAccountEntity>> longSparseArray = new LongSparseArray<>(999);
            int size2 = map.size();
            int i2 = 0;
            // i3 counts entries in the current chunk. Example: 2,500 keys give chunks of 999, 999
            // and 502, and 1,998 keys give exactly two full chunks.
            int i3 = 0;
            while (true) {
                if (i2 < size2) {
                    longSparseArray.put(map.keyAt(i2), map.valueAt(i2));
                    i2++;
                    i3++;
                    if (i3 == 999) {
                        loadEventAccounts(longSparseArray);
                        longSparseArray = new LongSparseArray<>(999);
                        i = 0;
                    } else {
                        continue;
                    }
                } else {
                    i = i3;
                    break;
                }
                i3 = i;
            }
            // The trailing chunk is sent only when it holds entries, so an exact multiple of 999
            // makes no extra call with an empty map.
            if (i > 0) {
                loadEventAccounts(longSparseArray);
                return;
            }
            return;
        }
        StringBuilder sb = new StringBuilder("SELECT `eventId`,`type`,`address`,`username` FROM `event_accounts` WHERE `eventId` IN (");
        int i5 = 0;
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // The statement is acquired with size parameters, and the loop below binds exactly that
        // many, parameters 1 to size. Example: entries 0, 1, 2 go to parameters 1, 2, 3.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sb.toString(), 0 + size);
        int size3 = map.size();
        for (int i6 = 0; i6 < size3; i6++) {
            acquire.bindLong(i5 + 1, map.keyAt(i6));
            i5++;
        }
        RoomDatabase db = this.database;
        Cursor query = DBUtil.query(db, acquire, false, null);
        try {
            // eventId is looked up by name only to match rows back to map. If the column is absent
            // (-1), nothing is added, and the finally block still closes the cursor.
            int eventIdIndex = CursorUtil.getColumnIndex(query, "eventId");
            if (eventIdIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                long j = query.getLong(eventIdIndex);
                // A row whose eventId is not a key of map gets null here and is skipped.
                ArrayList<EventTypeAccountEntity> arrayList = map.get(j, null);
                if (arrayList != null) {
                    // Columns are read by fixed position 0 to 3, matching the SELECT order
                    // eventId, type, address, username. Reordering the SELECT breaks these reads.
                    long eventId = query.getLong(0);
                    String type;
                    // Null columns stay null instead of going through getString.
                    if (query.isNull(1)) {
                        type = null;
                    } else {
                        type = query.getString(1);
                    }
                    String address;
                    if (query.isNull(2)) {
                        address = null;
                    } else {
                        address = query.getString(2);
                    }
                    String username;
                    if (query.isNull(3)) {
                        username = null;
                    } else {
                        username = query.getString(3);
                    }
                    // Constructor order is type, address, eventId, username, which differs from
                    // the column order.
                    arrayList.add(new EventTypeAccountEntity(type, address, eventId, username));
                }
            }
        } finally {
            // close runs on every exit, including the early return and any exception while
            // reading.
            query.close();
        }
    }

    /**
     * Same as loadEventAccounts but for event_wallets: one EventWalletEntity per row is appended
     * to the list whose key matches the row's eventId.
     */
    public final void loadEventWallets(LongSparseArray<ArrayList<EventWalletEntity>> map) {
        int i;
        boolean isEmpty = map.size() == 0;
        if (isEmpty) return;
        int size = map.size();
        // Same 999-key chunking as loadEventAccounts, and a short final chunk is sent only when it
        // is non-empty.
        if (size > 999) {
            // Load the keys in batches of at most 999, one recursive call per batch
            LongSparseArray<ArrayList<EventWalletEntity>> map2 = new LongSparseArray<>(999);
            int size2 = map.size();
            int i2 = 0;
            int i3 = 0;
            while (true) {
                if (i2 < size2) {
                    map2.put(map.keyAt(i2), map.valueAt(i2));
                    i2++;
                    i3++;
                    if (i3 == 999) {
                        loadEventWallets(map2);
                        map2 = new LongSparseArray<>(999);
                        i = 0;
                    } else {
                        continue;
                    }
                } else {
                    i = i3;
                    break;
                }
                i3 = i;
            }
            if (i > 0) {
                loadEventWallets(map2);
                return;
            }
            return;
        }
        StringBuilder sb = new StringBuilder("SELECT `eventId`,`walletAddress` FROM `event_wallets` WHERE `eventId` IN (");
        int i5 = 0;
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // size parameters, bound 1 to size from the keys in entry order.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sb.toString(), 0 + size);
        int size3 = map.size();
        for (int i6 = 0; i6 < size3; i6++) {
            acquire.bindLong(i5 + 1, map.keyAt(i6));
            i5++;
        }
        RoomDatabase db = this.database;
        Cursor query = DBUtil.query(db, acquire, false, null);
        try {
            int eventIdIndex = CursorUtil.getColumnIndex(query, "eventId");
            if (eventIdIndex == -1) return;
            while (query.moveToNext()) {
                long j = query.getLong(eventIdIndex);
                ArrayList<EventWalletEntity> arrayList = map.get(j, null);
                if (arrayList != null) {
                    // Position 0 is eventId and position 1 is walletAddress, as listed in the
                    // SELECT.
                    long eventId = query.getLong(0);
                    String walletAddress;
                    if (query.isNull(1)) {
                        walletAddress = null;
                    } else {
                        walletAddress = query.getString(1);
                    }
                    // Argument order is eventId, then walletAddress.
                    EventWalletEntity entity = new EventWalletEntity(eventId, walletAddress);
                    arrayList.add(entity);
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Several statement objects are built here. Only deleteByWalletQuery, deleteWithWalletsQuery
     * and upsertAdapter are kept in fields.
     */
    public EventDaoImpl(RoomDatabase roomDatabase) {
        super();
        final int i = 1;
        DateConverter dateConverter = new DateConverter();
        this.converter = dateConverter;
        this.database = roomDatabase;
        // INSERT OR IGNORE: a row that hits a conflict is skipped by SQLite instead of raising an
        // error.
        new EntityInsertionAdapter(roomDatabase, i) {
            @Override
            public final String createQuery() {
                return "INSERT OR IGNORE INTO `events` (`id`,`assetId`,`assetTokenId`,`assetContractAddress`,`assetImageUrl`,`assetName`,`collectionSlug`,`collectionName`,`eventType`,`createdDate`,`eventTimestamp`,`transactionBlockHash`,`transactionFromAddress`,`transactionToAddress`,`totalPrice`,`quantity`,`paymentTokenSymbol`,`startingPrice`,`bundleName`,`permalink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                EventEntity entity = (EventEntity) o;
                // id is bound unconditionally as a primitive at position 1. Every nullable field
                // goes to i0 when null, so its position still lines up with the 20 columns.
                statement.bindLong(1, entity.getId());
                if (entity.getAssetId() == null) {
                    statement.bindNull(2);
                } else statement.bindLong(2, entity.getAssetId().longValue());
                if (entity.getAssetTokenId() == null) {
                    statement.bindNull(3);
                } else statement.bindString(3, entity.getAssetTokenId());
                if (entity.getAssetContractAddress() == null) {
                    statement.bindNull(4);
                } else statement.bindString(4, entity.getAssetContractAddress());
                if (entity.getAssetImageUrl() == null) {
                    statement.bindNull(5);
                } else statement.bindString(5, entity.getAssetImageUrl());
                if (entity.getAssetName() == null) {
                    statement.bindNull(6);
                } else statement.bindString(6, entity.getAssetName());
                if (entity.getCollectionSlug() == null) {
                    statement.bindNull(7);
                } else statement.bindString(7, entity.getCollectionSlug());
                if (entity.getCollectionName() == null) {
                    statement.bindNull(8);
                } else statement.bindString(8, entity.getCollectionName());
                if (entity.getEventType() == null) {
                    statement.bindNull(9);
                } else statement.bindString(9, entity.getEventType());
                // Both dates pass through DateConverter.toTimestamp. Whenever that returns null,
                // the position is bound with i0.
                Long l = DateConverter.toTimestamp(entity.getCreatedDate());
                if (l == null) {
                    statement.bindNull(10);
                } else statement.bindLong(10, l.longValue());
                Long l2 = DateConverter.toTimestamp(entity.getEventTimestamp());
                if (l2 == null) {
                    statement.bindNull(11);
                } else statement.bindLong(11, l2.longValue());
                if (entity.getTransactionBlockHash() == null) {
                    statement.bindNull(12);
                } else statement.bindString(12, entity.getTransactionBlockHash());
                if (entity.getTransactionFromAddress() == null) {
                    statement.bindNull(13);
                } else statement.bindString(13, entity.getTransactionFromAddress());
                if (entity.getTransactionToAddress() == null) {
                    statement.bindNull(14);
                } else statement.bindString(14, entity.getTransactionToAddress());
                if (entity.getTotalPrice() == null) {
                    statement.bindNull(15);
                } else statement.bindString(15, entity.getTotalPrice());
                if (entity.getQuantity() == null) {
                    statement.bindNull(16);
                } else statement.bindString(16, entity.getQuantity());
                if (entity.getPaymentTokenSymbol() == null) {
                    statement.bindNull(17);
                } else statement.bindString(17, entity.getPaymentTokenSymbol());
                if (entity.getStartingPrice() == null) {
                    statement.bindNull(18);
                } else statement.bindString(18, entity.getStartingPrice());
                if (entity.getBundleName() == null) {
                    statement.bindNull(19);
                } else statement.bindString(19, entity.getBundleName());
                if (entity.getPermalink() == null) {
                    statement.bindNull(20);
                } else statement.bindString(20, entity.getPermalink());
            }
        };
        new EventDeleteAdapter(roomDatabase);
        final int i2 = 0;
        new EntityDeletionOrUpdateAdapter(roomDatabase, i2) {
            @Override
            public final String createQuery() {
                // UPDATE OR ABORT takes 21 parameters: the 20 SET values, then id again for the
                // WHERE clause.
                return "UPDATE OR ABORT `events` SET `id` = ?,`assetId` = ?,`assetTokenId` = ?,`assetContractAddress` = ?,`assetImageUrl` = ?,`assetName` = ?,`collectionSlug` = ?,`collectionName` = ?,`eventType` = ?,`createdDate` = ?,`eventTimestamp` = ?,`transactionBlockHash` = ?,`transactionFromAddress` = ?,`transactionToAddress` = ?,`totalPrice` = ?,`quantity` = ?,`paymentTokenSymbol` = ?,`startingPrice` = ?,`bundleName` = ?,`permalink` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                EventEntity entity = (EventEntity) o;
                statement.bindLong(1, entity.getId());
                if (entity.getAssetId() == null) {
                    statement.bindNull(2);
                } else statement.bindLong(2, entity.getAssetId().longValue());
                if (entity.getAssetTokenId() == null) {
                    statement.bindNull(3);
                } else statement.bindString(3, entity.getAssetTokenId());
                if (entity.getAssetContractAddress() == null) {
                    statement.bindNull(4);
                } else statement.bindString(4, entity.getAssetContractAddress());
                if (entity.getAssetImageUrl() == null) {
                    statement.bindNull(5);
                } else statement.bindString(5, entity.getAssetImageUrl());
                if (entity.getAssetName() == null) {
                    statement.bindNull(6);
                } else statement.bindString(6, entity.getAssetName());
                if (entity.getCollectionSlug() == null) {
                    statement.bindNull(7);
                } else statement.bindString(7, entity.getCollectionSlug());
                if (entity.getCollectionName() == null) {
                    statement.bindNull(8);
                } else statement.bindString(8, entity.getCollectionName());
                if (entity.getEventType() == null) {
                    statement.bindNull(9);
                } else statement.bindString(9, entity.getEventType());
                Long l = DateConverter.toTimestamp(entity.getCreatedDate());
                if (l == null) {
                    statement.bindNull(10);
                } else statement.bindLong(10, l.longValue());
                Long l2 = DateConverter.toTimestamp(entity.getEventTimestamp());
                if (l2 == null) {
                    statement.bindNull(11);
                } else statement.bindLong(11, l2.longValue());
                if (entity.getTransactionBlockHash() == null) {
                    statement.bindNull(12);
                } else statement.bindString(12, entity.getTransactionBlockHash());
                if (entity.getTransactionFromAddress() == null) {
                    statement.bindNull(13);
                } else statement.bindString(13, entity.getTransactionFromAddress());
                if (entity.getTransactionToAddress() == null) {
                    statement.bindNull(14);
                } else statement.bindString(14, entity.getTransactionToAddress());
                if (entity.getTotalPrice() == null) {
                    statement.bindNull(15);
                } else statement.bindString(15, entity.getTotalPrice());
                if (entity.getQuantity() == null) {
                    statement.bindNull(16);
                } else statement.bindString(16, entity.getQuantity());
                if (entity.getPaymentTokenSymbol() == null) {
                    statement.bindNull(17);
                } else statement.bindString(17, entity.getPaymentTokenSymbol());
                if (entity.getStartingPrice() == null) {
                    statement.bindNull(18);
                } else statement.bindString(18, entity.getStartingPrice());
                if (entity.getBundleName() == null) {
                    statement.bindNull(19);
                } else statement.bindString(19, entity.getBundleName());
                if (entity.getPermalink() == null) {
                    statement.bindNull(20);
                } else statement.bindString(20, entity.getPermalink());
                // id appears twice. Position 1 sets it and position 21 selects the row, so both
                // get the same value and the row keeps its id.
                statement.bindLong(21, entity.getId());
            }
        };
        new EventDeleteAllQuery(roomDatabase);
        this.deleteByWalletQuery = new EventDeleteByWalletQuery(roomDatabase);
        this.deleteWithWalletsQuery = new EventDeleteWithWalletsQuery(roomDatabase);
        // upsertAdapter pairs a plain INSERT with an UPDATE matched on id, and upsertEvents hands
        // it the whole list.
        this.upsertAdapter = new EntityUpsertionAdapter(new EntityInsertionAdapter(roomDatabase) {
            @Override
            public final String createQuery() {
                // This INSERT has no conflict clause, unlike the INSERT OR IGNORE text above.
                return "INSERT INTO `events` (`id`,`assetId`,`assetTokenId`,`assetContractAddress`,`assetImageUrl`,`assetName`,`collectionSlug`,`collectionName`,`eventType`,`createdDate`,`eventTimestamp`,`transactionBlockHash`,`transactionFromAddress`,`transactionToAddress`,`totalPrice`,`quantity`,`paymentTokenSymbol`,`startingPrice`,`bundleName`,`permalink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                EventEntity entity = (EventEntity) o;
                statement.bindLong(1, entity.getId());
                if (entity.getAssetId() == null) {
                    statement.bindNull(2);
                } else statement.bindLong(2, entity.getAssetId().longValue());
                if (entity.getAssetTokenId() == null) {
                    statement.bindNull(3);
                } else statement.bindString(3, entity.getAssetTokenId());
                if (entity.getAssetContractAddress() == null) {
                    statement.bindNull(4);
                } else statement.bindString(4, entity.getAssetContractAddress());
                if (entity.getAssetImageUrl() == null) {
                    statement.bindNull(5);
                } else statement.bindString(5, entity.getAssetImageUrl());
                if (entity.getAssetName() == null) {
                    statement.bindNull(6);
                } else statement.bindString(6, entity.getAssetName());
                if (entity.getCollectionSlug() == null) {
                    statement.bindNull(7);
                } else statement.bindString(7, entity.getCollectionSlug());
                if (entity.getCollectionName() == null) {
                    statement.bindNull(8);
                } else statement.bindString(8, entity.getCollectionName());
                if (entity.getEventType() == null) {
                    statement.bindNull(9);
                } else statement.bindString(9, entity.getEventType());
                Long l = DateConverter.toTimestamp(entity.getCreatedDate());
                if (l == null) {
                    statement.bindNull(10);
                } else statement.bindLong(10, l.longValue());
                Long l2 = DateConverter.toTimestamp(entity.getEventTimestamp());
                if (l2 == null) {
                    statement.bindNull(11);
                } else statement.bindLong(11, l2.longValue());
                if (entity.getTransactionBlockHash() == null) {
                    statement.bindNull(12);
                } else statement.bindString(12, entity.getTransactionBlockHash());
                if (entity.getTransactionFromAddress() == null) {
                    statement.bindNull(13);
                } else statement.bindString(13, entity.getTransactionFromAddress());
                if (entity.getTransactionToAddress() == null) {
                    statement.bindNull(14);
                } else statement.bindString(14, entity.getTransactionToAddress());
                if (entity.getTotalPrice() == null) {
                    statement.bindNull(15);
                } else statement.bindString(15, entity.getTotalPrice());
                if (entity.getQuantity() == null) {
                    statement.bindNull(16);
                } else statement.bindString(16, entity.getQuantity());
                if (entity.getPaymentTokenSymbol() == null) {
                    statement.bindNull(17);
                } else statement.bindString(17, entity.getPaymentTokenSymbol());
                if (entity.getStartingPrice() == null) {
                    statement.bindNull(18);
                } else statement.bindString(18, entity.getStartingPrice());
                if (entity.getBundleName() == null) {
                    statement.bindNull(19);
                } else statement.bindString(19, entity.getBundleName());
                if (entity.getPermalink() == null) {
                    statement.bindNull(20);
                } else statement.bindString(20, entity.getPermalink());
            }
        }, new EntityDeletionOrUpdateAdapter(roomDatabase, i2) {
            @Override
            public final String createQuery() {
                // This UPDATE has no OR ABORT clause. Its binding matches the UPDATE OR ABORT
                // adapter above, with id at 1 and 21.
                return "UPDATE `events` SET `id` = ?,`assetId` = ?,`assetTokenId` = ?,`assetContractAddress` = ?,`assetImageUrl` = ?,`assetName` = ?,`collectionSlug` = ?,`collectionName` = ?,`eventType` = ?,`createdDate` = ?,`eventTimestamp` = ?,`transactionBlockHash` = ?,`transactionFromAddress` = ?,`transactionToAddress` = ?,`totalPrice` = ?,`quantity` = ?,`paymentTokenSymbol` = ?,`startingPrice` = ?,`bundleName` = ?,`permalink` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                EventEntity entity = (EventEntity) o;
                statement.bindLong(1, entity.getId());
                if (entity.getAssetId() == null) {
                    statement.bindNull(2);
                } else statement.bindLong(2, entity.getAssetId().longValue());
                if (entity.getAssetTokenId() == null) {
                    statement.bindNull(3);
                } else statement.bindString(3, entity.getAssetTokenId());
                if (entity.getAssetContractAddress() == null) {
                    statement.bindNull(4);
                } else statement.bindString(4, entity.getAssetContractAddress());
                if (entity.getAssetImageUrl() == null) {
                    statement.bindNull(5);
                } else statement.bindString(5, entity.getAssetImageUrl());
                if (entity.getAssetName() == null) {
                    statement.bindNull(6);
                } else statement.bindString(6, entity.getAssetName());
                if (entity.getCollectionSlug() == null) {
                    statement.bindNull(7);
                } else statement.bindString(7, entity.getCollectionSlug());
                if (entity.getCollectionName() == null) {
                    statement.bindNull(8);
                } else statement.bindString(8, entity.getCollectionName());
                if (entity.getEventType() == null) {
                    statement.bindNull(9);
                } else statement.bindString(9, entity.getEventType());
                Long l = DateConverter.toTimestamp(entity.getCreatedDate());
                if (l == null) {
                    statement.bindNull(10);
                } else statement.bindLong(10, l.longValue());
                Long l2 = DateConverter.toTimestamp(entity.getEventTimestamp());
                if (l2 == null) {
                    statement.bindNull(11);
                } else statement.bindLong(11, l2.longValue());
                if (entity.getTransactionBlockHash() == null) {
                    statement.bindNull(12);
                } else statement.bindString(12, entity.getTransactionBlockHash());
                if (entity.getTransactionFromAddress() == null) {
                    statement.bindNull(13);
                } else statement.bindString(13, entity.getTransactionFromAddress());
                if (entity.getTransactionToAddress() == null) {
                    statement.bindNull(14);
                } else statement.bindString(14, entity.getTransactionToAddress());
                if (entity.getTotalPrice() == null) {
                    statement.bindNull(15);
                } else statement.bindString(15, entity.getTotalPrice());
                if (entity.getQuantity() == null) {
                    statement.bindNull(16);
                } else statement.bindString(16, entity.getQuantity());
                if (entity.getPaymentTokenSymbol() == null) {
                    statement.bindNull(17);
                } else statement.bindString(17, entity.getPaymentTokenSymbol());
                if (entity.getStartingPrice() == null) {
                    statement.bindNull(18);
                } else statement.bindString(18, entity.getStartingPrice());
                if (entity.getBundleName() == null) {
                    statement.bindNull(19);
                } else statement.bindString(19, entity.getBundleName());
                if (entity.getPermalink() == null) {
                    statement.bindNull(20);
                } else statement.bindString(20, entity.getPermalink());
                // Must stay equal to the value bound at position 1.
                statement.bindLong(21, entity.getId());
            }
        });
    }

    @Override
    public final Object getEventsByWallet(String str, Continuation continuationImpl) {
        // Runs EventAccountDeleteByIdCallable with str on this.database through CoroutinesRoom.t, the same
        // call upsertEvents uses.
        return CoroutinesRoom.execute(this.database, true, new EventAccountDeleteByIdCallable(this, str), continuationImpl);
    }

    @Override
    public final Flow observeEvents(String tokenContractAddress, String tokenId) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // Two parameters: position 1 is assetContractAddress and position 2 is assetTokenId.
        RoomSQLiteQuery compiledQuery = RoomSQLiteQuery.acquire(" \n        SELECT * \n        FROM events \n        WHERE assetContractAddress = ? AND assetTokenId = ?  \n        ", 2);
        // Bound with r() even though the other binders send null values to i0. Both arguments are
        // passed in without a null check.
        compiledQuery.bindString(1, tokenContractAddress);
        compiledQuery.bindString(2, tokenId);
        // The table list names event_accounts and event_wallets as well as events, the only table
        // in the SQL.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"event_accounts", "event_wallets", "events"}, new EventListCallable(this, compiledQuery));
    }

    @Override
    public final Object deleteEvents(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new EventAccountDeleteAllCallable(this), continuation);
    }

    /**
     * Returns a loader over events linked through event_wallets to any of walletAddresses, with
     * larger eventTimestamp values first. An event matched by several addresses appears once,
     * because the IN subquery filters events rather than joining them.
     */
    @Override
    public final EventCursorLoader toEntities(List walletAddresses) {
        StringBuilder sb = new StringBuilder("\n        SELECT * FROM events \n            WHERE events.id IN (SELECT event_wallets.eventId FROM event_wallets WHERE walletAddress IN (");
        int size = walletAddresses.size();
        // The placeholder count equals walletAddresses.size(). The loop below binds exactly that
        // many, starting at 1.
        StringUtil.appendPlaceholders(sb, size);
        sb.append("))\n        ORDER BY eventTimestamp DESC\n        ");
        String query = sb.toString();
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(query, 0 + size);
        Iterator<String> iterator = walletAddresses.iterator();
        int i = 1;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            String walletAddress = iterator.next();
            // A null address binds SQL NULL, which equals nothing in an IN list. It matches no
            // wallet row but does not fail the query.
            if (walletAddress == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, walletAddress);
            }
            i++;
        }
        // Same three tables as observeEvents.
        return new EventCursorLoader(this, acquire, this.database, new String[]{"event_accounts", "event_wallets", "events"});
    }
}
