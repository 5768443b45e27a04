/*
 * Maps WalletEntity objects to rows of the SQLite table wallets and back through Room, offering
 * one-shot reads, observable flows, single-flag updates, inserts, updates, upserts and deletes as
 * methods that take a Continuation. The constructor builds each statement and adapter once against
 * the given database, and the methods below share them. The flag setters and clearWallets acquire
 * a shared statement, bind it, run it between beginTransaction and endTransaction, and release it.
 * Reads acquire a pooled RoomSQLiteQuery and bind it before handing it to a callable that walks
 * the cursor, builds WalletEntity objects and returns the query to the pool. Booleans are stored
 * as 1, 0 or NULL, and createdAt as the Long that DateConverter produces.
 */
package app.balance.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;

import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import logging.LogTags;

import androidx.room.CoroutinesRoom;

import androidx.room.util.StringUtil;

import app.sync.DateConverter;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

public final class WalletDaoImpl implements WalletDao {
    /**
     * Converter for createdAt. The binders and readers call DateConverter's static toTimestamp and
     * fromTimestamp, and reach this instance only through getClass.
     */
    public final DateConverter converter = new DateConverter();
    /**
     * Database that every statement, adapter and transaction here is built on. Each execute and
     * createFlow call also receives it, so Room dispatches the work against this same database.
     */
    public final RoomDatabase database;
    /** The same database, under the name the query callables read. */
    public final RoomDatabase __db;
    /**
     * Deletes every row with no parameters. Keeping it in a field lets repeated clearWallets calls
     * reuse one compiled statement through acquire and release.
     */
    public final ClearWalletsStatement clearStatement;
    /**
     * Each of these four statements is a two-parameter UPDATE: parameter 1 is the 0/1 flag and
     * parameter 2 is the walletAddress. Its set method rebinds both on every call, so no binding
     * from an earlier call is ever reused.
     */
    public final SetHiddenStatement setHiddenStatement;
    public final SetFloorAuthenticatedStatement setFloorAuthenticatedStatement;
    public final SetActivityAlertStatement setActivityAlertStatement;
    public final SetCollectionAlertStatement setCollectionAlertStatement;
    /**
     * Pairs a plain INSERT with a plain UPDATE keyed on walletAddress. Room's upsertion adapter
     * tries the insert for each entity and, when it fails on a unique-constraint conflict, runs
     * the update for that entity instead, so a stored row is rewritten rather than duplicated.
     */
    public final EntityUpsertionAdapter upsertHelper;
    /** INSERT OR IGNORE, for BaseDao.insert and insertAll. */
    public final EntityInsertionAdapter insertIgnoreAdapter;
    /** UPDATE OR ABORT by walletAddress, for BaseDao.update and updateAll. */
    public final EntityDeletionOrUpdateAdapter updateAbortAdapter;

    /**
     * In each anonymous adapter, the bind method must fill parameters in the same order as the
     * column list in its SQL. Changing a column list without changing the matching bind code would
     * shift every later value into the wrong column.
     */
    public WalletDaoImpl(RoomDatabase supportDatabase) {
        this.database = supportDatabase;
        this.__db = supportDatabase;
        // The delete adapter is built but not kept.
        this.insertIgnoreAdapter = new EntityInsertionAdapter(supportDatabase) {
            @Override
            public final String createQuery() {
                // With OR IGNORE, SQLite skips a row that would violate a constraint, such as a
                // duplicate key, without raising an error, so the stored row stays as it was and
                // insertAndReturnId reports -1 for that entity.
                return "INSERT OR IGNORE INTO `wallets` (`walletAddress`,`isProvenOwnership`,`createdAt`,`label`,`isHidden`,`isActivityAlertEnabled`,`isCollectionAlertEnabled`,`isFloorAuthenticated`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement sqliteStatement, Object entity) {
                // Parameters 1 to 8 follow the column list above. Each nullable field is bound as
                // NULL rather than a default, so a null field stays NULL in the row.
                WalletEntity walletEntity = (WalletEntity) entity;
                String str = walletEntity.walletAddress;
                if (str == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindString(1, str);
                }
                Boolean bool = walletEntity.isProvenOwnership;
                // Booleans map to 1 for true, 0 for false and NULL for null; for example,
                // isProvenOwnership = false binds 0 at parameter 2.
                Integer provenFlag = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
                if (provenFlag == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindLong(2, provenFlag.intValue());
                }
                WalletDaoImpl.this.converter.getClass();
                // createdAt is converted to a Long by DateConverter.toTimestamp. When that yields
                // null, parameter 3 is bound NULL.
                Long timestamp = DateConverter.toTimestamp(walletEntity.createdAt);
                if (timestamp == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindLong(3, timestamp.longValue());
                }
                String str2 = walletEntity.label;
                if (str2 == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, str2);
                }
                Boolean bool2 = walletEntity.isHidden;
                Integer hiddenFlag = bool2 == null ? null : Integer.valueOf(bool2.booleanValue() ? 1 : 0);
                if (hiddenFlag == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindLong(5, hiddenFlag.intValue());
                }
                Boolean bool3 = walletEntity.isActivityAlertEnabled;
                Integer activityFlag = bool3 == null ? null : Integer.valueOf(bool3.booleanValue() ? 1 : 0);
                if (activityFlag == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindLong(6, activityFlag.intValue());
                }
                Boolean bool4 = walletEntity.isCollectionAlertEnabled;
                Integer collectionFlag = bool4 == null ? null : Integer.valueOf(bool4.booleanValue() ? 1 : 0);
                if (collectionFlag == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindLong(7, collectionFlag.intValue());
                }
                Boolean bool5 = walletEntity.isFloorAuthenticated;
                // Same mapping with the test written the other way round: a non-null value gives 1
                // or 0, and null gives NULL.
                Integer floorFlag = bool5 != null ? Integer.valueOf(bool5.booleanValue() ? 1 : 0) : null;
                if (floorFlag == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindLong(8, floorFlag.intValue());
                }
            }
        };
        new DeleteWalletAdapter(supportDatabase);
        this.updateAbortAdapter = new EntityDeletionOrUpdateAdapter(supportDatabase) {
            @Override
            public final String createQuery() {
                // With OR ABORT, a constraint violation stops this statement and throws. The
                // enclosing transaction in update or updateAll then ends without being marked
                // successful, so its earlier changes are rolled back as well.
                return "UPDATE OR ABORT `wallets` SET `walletAddress` = ?,`isProvenOwnership` = ?,`createdAt` = ?,`label` = ?,`isHidden` = ?,`isActivityAlertEnabled` = ?,`isCollectionAlertEnabled` = ?,`isFloorAuthenticated` = ? WHERE `walletAddress` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement sqliteStatement, Object entity) {
                // Parameters 1 to 8 are bound exactly as in the insert adapter above, and
                // parameter 9 fills the WHERE clause.
                WalletEntity walletEntity = (WalletEntity) entity;
                String str = walletEntity.walletAddress;
                if (str == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindString(1, str);
                }
                Boolean bool = walletEntity.isProvenOwnership;
                Integer provenFlag = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
                if (provenFlag == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindLong(2, provenFlag.intValue());
                }
                WalletDaoImpl.this.converter.getClass();
                Long timestamp = DateConverter.toTimestamp(walletEntity.createdAt);
                if (timestamp == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindLong(3, timestamp.longValue());
                }
                String str2 = walletEntity.label;
                if (str2 == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, str2);
                }
                Boolean bool2 = walletEntity.isHidden;
                Integer hiddenFlag = bool2 == null ? null : Integer.valueOf(bool2.booleanValue() ? 1 : 0);
                if (hiddenFlag == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindLong(5, hiddenFlag.intValue());
                }
                Boolean bool3 = walletEntity.isActivityAlertEnabled;
                Integer activityFlag = bool3 == null ? null : Integer.valueOf(bool3.booleanValue() ? 1 : 0);
                if (activityFlag == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindLong(6, activityFlag.intValue());
                }
                Boolean bool4 = walletEntity.isCollectionAlertEnabled;
                Integer collectionFlag = bool4 == null ? null : Integer.valueOf(bool4.booleanValue() ? 1 : 0);
                if (collectionFlag == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindLong(7, collectionFlag.intValue());
                }
                Boolean bool5 = walletEntity.isFloorAuthenticated;
                Integer floorFlag = bool5 != null ? Integer.valueOf(bool5.booleanValue() ? 1 : 0) : null;
                if (floorFlag == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindLong(8, floorFlag.intValue());
                }
                // Parameter 9 reuses the entity's own walletAddress, the same value bound at
                // parameter 1. An update therefore rewrites the row that already holds this
                // address and never moves a row to a new one. A null address matches nothing,
                // since NULL = NULL is not true in SQL.
                String str3 = walletEntity.walletAddress;
                if (str3 == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindString(9, str3);
                }
            }
        };
        // These statements carry no binder of their own; the method that acquires each one binds
        // its parameters.
        this.clearStatement = new ClearWalletsStatement(supportDatabase);
        this.setHiddenStatement = new SetHiddenStatement(supportDatabase);
        this.setFloorAuthenticatedStatement = new SetFloorAuthenticatedStatement(supportDatabase);
        this.setActivityAlertStatement = new SetActivityAlertStatement(supportDatabase);
        this.setCollectionAlertStatement = new SetCollectionAlertStatement(supportDatabase);
        // The insert half has no conflict clause, so a duplicate raises a constraint error. The
        // upsertion adapter relies on that error to switch the entity to the update half.
        this.upsertHelper = new EntityUpsertionAdapter(new EntityInsertionAdapter(supportDatabase) {
            @Override
            public final String createQuery() {
                return "INSERT INTO `wallets` (`walletAddress`,`isProvenOwnership`,`createdAt`,`label`,`isHidden`,`isActivityAlertEnabled`,`isCollectionAlertEnabled`,`isFloorAuthenticated`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement sqliteStatement, Object entity) {
                WalletEntity walletEntity = (WalletEntity) entity;
                String str = walletEntity.walletAddress;
                if (str == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindString(1, str);
                }
                Boolean bool = walletEntity.isProvenOwnership;
                Integer provenFlag = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
                if (provenFlag == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindLong(2, provenFlag.intValue());
                }
                WalletDaoImpl.this.converter.getClass();
                Long timestamp = DateConverter.toTimestamp(walletEntity.createdAt);
                if (timestamp == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindLong(3, timestamp.longValue());
                }
                String str2 = walletEntity.label;
                if (str2 == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, str2);
                }
                Boolean bool2 = walletEntity.isHidden;
                Integer hiddenFlag = bool2 == null ? null : Integer.valueOf(bool2.booleanValue() ? 1 : 0);
                if (hiddenFlag == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindLong(5, hiddenFlag.intValue());
                }
                Boolean bool3 = walletEntity.isActivityAlertEnabled;
                Integer activityFlag = bool3 == null ? null : Integer.valueOf(bool3.booleanValue() ? 1 : 0);
                if (activityFlag == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindLong(6, activityFlag.intValue());
                }
                Boolean bool4 = walletEntity.isCollectionAlertEnabled;
                Integer collectionFlag = bool4 == null ? null : Integer.valueOf(bool4.booleanValue() ? 1 : 0);
                if (collectionFlag == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindLong(7, collectionFlag.intValue());
                }
                Boolean bool5 = walletEntity.isFloorAuthenticated;
                Integer floorFlag = bool5 != null ? Integer.valueOf(bool5.booleanValue() ? 1 : 0) : null;
                if (floorFlag == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindLong(8, floorFlag.intValue());
                }
            }
        }, new EntityDeletionOrUpdateAdapter(supportDatabase) {
            @Override
            public final String createQuery() {
                // Update half of the upsert, with no OR ABORT clause. Room runs it for an entity
                // whose insert hit a unique-constraint conflict.
                return "UPDATE `wallets` SET `walletAddress` = ?,`isProvenOwnership` = ?,`createdAt` = ?,`label` = ?,`isHidden` = ?,`isActivityAlertEnabled` = ?,`isCollectionAlertEnabled` = ?,`isFloorAuthenticated` = ? WHERE `walletAddress` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement sqliteStatement, Object entity) {
                WalletEntity walletEntity = (WalletEntity) entity;
                String str = walletEntity.walletAddress;
                if (str == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindString(1, str);
                }
                Boolean bool = walletEntity.isProvenOwnership;
                Integer provenFlag = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
                if (provenFlag == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindLong(2, provenFlag.intValue());
                }
                WalletDaoImpl.this.converter.getClass();
                Long timestamp = DateConverter.toTimestamp(walletEntity.createdAt);
                if (timestamp == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindLong(3, timestamp.longValue());
                }
                String str2 = walletEntity.label;
                if (str2 == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, str2);
                }
                Boolean bool2 = walletEntity.isHidden;
                Integer hiddenFlag = bool2 == null ? null : Integer.valueOf(bool2.booleanValue() ? 1 : 0);
                if (hiddenFlag == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindLong(5, hiddenFlag.intValue());
                }
                Boolean bool3 = walletEntity.isActivityAlertEnabled;
                Integer activityFlag = bool3 == null ? null : Integer.valueOf(bool3.booleanValue() ? 1 : 0);
                if (activityFlag == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindLong(6, activityFlag.intValue());
                }
                Boolean bool4 = walletEntity.isCollectionAlertEnabled;
                Integer collectionFlag = bool4 == null ? null : Integer.valueOf(bool4.booleanValue() ? 1 : 0);
                if (collectionFlag == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindLong(7, collectionFlag.intValue());
                }
                Boolean bool5 = walletEntity.isFloorAuthenticated;
                Integer floorFlag = bool5 != null ? Integer.valueOf(bool5.booleanValue() ? 1 : 0) : null;
                if (floorFlag == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindLong(8, floorFlag.intValue());
                }
                // As in the update adapter, the WHERE key is the entity's own address, so the
                // fallback rewrites the row stored under that address.
                String str3 = walletEntity.walletAddress;
                if (str3 == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindString(9, str3);
                }
            }
        });
    }

    @Override
    public final Flow<List<WalletEntity>> observeWallets(boolean hidden) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // The second argument is the number of bind parameters, here the single ?. The pool hands
        // back a query object sized for it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM wallets WHERE isHidden = ?", 1);
        // true binds 1 and false binds 0. Rows whose isHidden is NULL equal neither value, so they
        // never appear in this flow, whichever flag is passed.
        query.bindLong(1, hidden ? 1L : 0L);
        // Only the wallets table is listed, so the flow is tied to changes in that table.
        // WalletsQueryCallable takes over the acquired query.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"wallets"}, new WalletsQueryCallable(this, query));
    }

    /**
     * Sets isHidden for one address. Passing true as the second execute argument makes Room run
     * the callable on its transaction executor, as for every write method here.
     */
    @Override
    public final Object setHidden(final String address, final boolean value, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                WalletDaoImpl walletDaoImpl = WalletDaoImpl.this;
                SharedSQLiteStatement sharedSqlStatement = walletDaoImpl.setHiddenStatement;
                // acquire hands out the shared compiled statement when it is free, or a new one
                // when another call holds it. The release in the finally returns it so the next
                // call can take it.
                SupportSQLiteStatement statement = sharedSqlStatement.acquire();
                statement.bindLong(1, value ? 1L : 0L);
                // A null address binds NULL, which matches no row, so the update changes nothing
                // and raises no error.
                if (address == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, address);
                }
                RoomDatabase supportDatabase = walletDaoImpl.database;
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the change back. The finally still releases the statement,
                // so a failure does not leave it held.
                supportDatabase.beginTransaction();
                try {
                    // The count of changed rows is discarded. An address with no row changes 0
                    // rows, and the method still completes with Unit.
                    statement.executeUpdateDelete();
                    supportDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    supportDatabase.endTransaction();
                    sharedSqlStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Same acquire, bind, transaction and release sequence as setHidden, writing
     * isActivityAlertEnabled instead.
     */
    @Override
    public final Object setActivityAlertEnabled(final String address, final boolean value, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                WalletDaoImpl walletDaoImpl = WalletDaoImpl.this;
                SharedSQLiteStatement sharedSqlStatement = walletDaoImpl.setActivityAlertStatement;
                SupportSQLiteStatement statement = sharedSqlStatement.acquire();
                statement.bindLong(1, value ? 1L : 0L);
                if (address == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, address);
                }
                RoomDatabase supportDatabase = walletDaoImpl.database;
                supportDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    supportDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    supportDatabase.endTransaction();
                    sharedSqlStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Looks up one wallet by address and completes with it, or with null when no row matches.
     */
    @Override
    public final Object getWallet(final String address, Continuation<? super WalletEntity> continuation) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // The query is bound here, before execute, and the callable's finally releases it back to
        // the pool. It must not be touched after the callable has run.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM wallets WHERE walletAddress = ?", 1);
        if (address == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, address);
        }
        // Reads pass false for the transaction flag and a CancellationSignal, so cancelling the
        // caller's coroutine can cancel the query while it runs.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<WalletEntity>() {
            @Override
            public WalletEntity call() throws Exception {
                Boolean bool;
                Boolean bool2;
                Boolean bool3;
                Boolean bool4;
                Boolean bool5;
                Long createdAtMillis;
                // Opens a cursor over the bound query on this database. The finally closes the
                // cursor and then releases the query, even if mapping a row throws.
                Cursor cursor = LogTags.query(WalletDaoImpl.this.database, query, false);
                try {
                    // Columns are looked up by name, so the mapping holds whatever order SELECT *
                    // returns them in.
                    int columnIndex = CursorUtil.getColumnIndex(cursor, "walletAddress");
                    int columnIndex2 = CursorUtil.getColumnIndex(cursor, "isProvenOwnership");
                    int columnIndex3 = CursorUtil.getColumnIndex(cursor, "createdAt");
                    int columnIndex4 = CursorUtil.getColumnIndex(cursor, "label");
                    int columnIndex5 = CursorUtil.getColumnIndex(cursor, "isHidden");
                    int columnIndex6 = CursorUtil.getColumnIndex(cursor, "isActivityAlertEnabled");
                    int columnIndex7 = CursorUtil.getColumnIndex(cursor, "isCollectionAlertEnabled");
                    int columnIndex8 = CursorUtil.getColumnIndex(cursor, "isFloorAuthenticated");
                    WalletEntity walletEntity = null;
                    // Only the first row is mapped. If several rows shared the address, the rest
                    // would be ignored, and an empty cursor leaves walletEntity null.
                    if (cursor.moveToFirst()) {
                        String string2 = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                        Integer provenValue = cursor.isNull(columnIndex2) ? null : Integer.valueOf(cursor.getInt(columnIndex2));
                        if (provenValue == null) {
                            bool = null;
                        } else {
                            // Any non-zero integer reads as true: a stored 1 or 2 gives true, 0
                            // gives false, and NULL gives null.
                            bool = Boolean.valueOf(provenValue.intValue() != 0);
                        }
                        if (cursor.isNull(columnIndex3)) {
                            createdAtMillis = null;
                        } else {
                            createdAtMillis = Long.valueOf(cursor.getLong(columnIndex3));
                        }
                        WalletDaoImpl.this.converter.getClass();
                        // fromTimestamp turns the stored Long back into an OffsetDateTime. A NULL
                        // column passes null in.
                        OffsetDateTime timestamp = DateConverter.fromTimestamp(createdAtMillis);
                        String string3 = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                        Integer hiddenValue = cursor.isNull(columnIndex5) ? null : Integer.valueOf(cursor.getInt(columnIndex5));
                        if (hiddenValue == null) {
                            bool2 = null;
                        } else {
                            bool2 = Boolean.valueOf(hiddenValue.intValue() != 0);
                        }
                        Integer activityValue = cursor.isNull(columnIndex6) ? null : Integer.valueOf(cursor.getInt(columnIndex6));
                        if (activityValue == null) {
                            bool3 = null;
                        } else {
                            bool3 = Boolean.valueOf(activityValue.intValue() != 0);
                        }
                        Integer collectionValue = cursor.isNull(columnIndex7) ? null : Integer.valueOf(cursor.getInt(columnIndex7));
                        if (collectionValue == null) {
                            bool4 = null;
                        } else {
                            bool4 = Boolean.valueOf(collectionValue.intValue() != 0);
                        }
                        Integer floorValue = cursor.isNull(columnIndex8) ? null : Integer.valueOf(cursor.getInt(columnIndex8));
                        if (floorValue == null) {
                            bool5 = null;
                        } else {
                            bool5 = Boolean.valueOf(floorValue.intValue() != 0);
                        }
                        // The constructor arguments follow the binders' column order: address,
                        // proven ownership, createdAt, label, then the hidden, activity,
                        // collection and floor flags.
                        walletEntity = new WalletEntity(string2, bool, timestamp, string3, bool2, bool3, bool4, bool5);
                    }
                    return walletEntity;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Writes the whole list in one transaction. If any entity fails with an error other than the
     * uniqueness conflict the upsert absorbs, the exception skips setTransactionSuccessful and
     * nothing from the list is kept.
     */
    @Override
    public final Object upsertWallets(final List<? extends WalletEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                WalletDaoImpl walletDaoImpl = WalletDaoImpl.this;
                RoomDatabase supportDatabase = walletDaoImpl.database;
                supportDatabase.beginTransaction();
                try {
                    // For example, with two entities where the first address is new and the second
                    // is already stored, the first is inserted and the second is rewritten by the
                    // update half.
                    walletDaoImpl.upsertHelper.upsert(list);
                    supportDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    supportDatabase.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every wallets row inside a transaction. Room then notifies flows registered on the
     * wallets table, such as those from observeWallets and observeAllWallets, which re-query.
     */
    @Override
    public final Object clearWallets(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                WalletDaoImpl walletDaoImpl = WalletDaoImpl.this;
                SharedSQLiteStatement sharedSqlStatement = walletDaoImpl.clearStatement;
                // There are no parameters to bind, so the statement goes straight from acquire to
                // execution.
                SupportSQLiteStatement statement = sharedSqlStatement.acquire();
                RoomDatabase supportDatabase = walletDaoImpl.database;
                supportDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    supportDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    supportDatabase.endTransaction();
                    sharedSqlStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Builds one ? per address: three addresses give IN (?,?,?), with the addresses bound at 1, 2
     * and 3 in list order.
     */
    @Override
    public final Object getWallets(final List<String> list, Continuation<? super List<WalletEntity>> continuation) {
        StringBuilder sb = new StringBuilder("SELECT * FROM wallets WHERE walletAddress IN (");
        StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        String string = sb.toString();
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // The argument count must equal the number of placeholders appended above, which is
        // list.size().
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(string, list.size() + 0);
        Iterator<String> it = list.iterator();
        // SQLite parameters are 1-based, so binding starts at index 1.
        int i = 1;
        while (it.hasNext()) {
            String next = it.next();
            // A null element binds NULL, which IN never matches. A duplicate address still returns
            // its row only once, because IN tests each row once.
            if (next == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, next);
            }
            i++;
        }
        // Uses the same read path as getWallet: no transaction, a CancellationSignal, and the
        // query released in the callable's finally.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<? extends WalletEntity>>() {
            @Override
            public List<? extends WalletEntity> call() throws Exception {
                Boolean bool;
                Boolean bool2;
                Boolean bool3;
                Boolean bool4;
                Boolean bool5;
                String string2;
                Integer provenValue;
                Long createdAtMillis;
                Cursor cursor = LogTags.query(WalletDaoImpl.this.database, query, false);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(cursor, "walletAddress");
                    int columnIndex2 = CursorUtil.getColumnIndex(cursor, "isProvenOwnership");
                    int columnIndex3 = CursorUtil.getColumnIndex(cursor, "createdAt");
                    int columnIndex4 = CursorUtil.getColumnIndex(cursor, "label");
                    int columnIndex5 = CursorUtil.getColumnIndex(cursor, "isHidden");
                    int columnIndex6 = CursorUtil.getColumnIndex(cursor, "isActivityAlertEnabled");
                    int columnIndex7 = CursorUtil.getColumnIndex(cursor, "isCollectionAlertEnabled");
                    int columnIndex8 = CursorUtil.getColumnIndex(cursor, "isFloorAuthenticated");
                    // The list is sized to the cursor's row count up front. With no ORDER BY, rows
                    // come back in the order SQLite returns them, not in the order of the input
                    // list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext maps every row
                    // including the first. An empty result gives an empty list, not null.
                    while (cursor.moveToNext()) {
                        if (cursor.isNull(columnIndex)) {
                            string2 = null;
                        } else {
                            string2 = cursor.getString(columnIndex);
                        }
                        if (cursor.isNull(columnIndex2)) {
                            provenValue = null;
                        } else {
                            provenValue = Integer.valueOf(cursor.getInt(columnIndex2));
                        }
                        if (provenValue == null) {
                            bool = null;
                        } else {
                            bool = Boolean.valueOf(provenValue.intValue() != 0);
                        }
                        if (cursor.isNull(columnIndex3)) {
                            createdAtMillis = null;
                        } else {
                            createdAtMillis = Long.valueOf(cursor.getLong(columnIndex3));
                        }
                        WalletDaoImpl.this.converter.getClass();
                        OffsetDateTime timestamp = DateConverter.fromTimestamp(createdAtMillis);
                        String string3 = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                        Integer hiddenValue = cursor.isNull(columnIndex5) ? null : Integer.valueOf(cursor.getInt(columnIndex5));
                        if (hiddenValue == null) {
                            bool2 = null;
                        } else {
                            bool2 = Boolean.valueOf(hiddenValue.intValue() != 0);
                        }
                        Integer activityValue = cursor.isNull(columnIndex6) ? null : Integer.valueOf(cursor.getInt(columnIndex6));
                        if (activityValue == null) {
                            bool3 = null;
                        } else {
                            bool3 = Boolean.valueOf(activityValue.intValue() != 0);
                        }
                        Integer collectionValue = cursor.isNull(columnIndex7) ? null : Integer.valueOf(cursor.getInt(columnIndex7));
                        if (collectionValue == null) {
                            bool4 = null;
                        } else {
                            bool4 = Boolean.valueOf(collectionValue.intValue() != 0);
                        }
                        Integer floorValue = cursor.isNull(columnIndex8) ? null : Integer.valueOf(cursor.getInt(columnIndex8));
                        if (floorValue == null) {
                            bool5 = null;
                        } else {
                            bool5 = Boolean.valueOf(floorValue.intValue() != 0);
                        }
                        // Each row is mapped the same way as in getWallet, with any non-zero flag
                        // read as true.
                        arrayList.add(new WalletEntity(string2, bool, timestamp, string3, bool2, bool3, bool4, bool5));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, (Continuation) continuation);
    }

    /**
     * Passes this DAO and the given list to DeleteWalletsNotInCallable and runs it with the
     * transaction flag set, like the other writes.
     */
    @Override
    public final Object deleteWallets(ArrayList arrayList, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteWalletsNotInCallable(this, arrayList), continuation);
    }

    /**
     * Flow of every wallets row, with no bind parameters. It is registered on the same table as
     * observeWallets, so a write to wallets leads to a fresh emission.
     */
    @Override
    public final Flow<List<WalletEntity>> observeAllWallets() {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM wallets", 0);
        // WalletsQueryCopyCallable takes over the acquired query. fetch builds the same callable
        // type for a one-time read of the same rows.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"wallets"}, new WalletsQueryCopyCallable(this, query));
    }

    /**
     * Same sequence as setHidden, writing isCollectionAlertEnabled for the given address.
     */
    @Override
    public final Object setCollectionAlertEnabled(final String address, final boolean value, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                WalletDaoImpl walletDaoImpl = WalletDaoImpl.this;
                SharedSQLiteStatement sharedSqlStatement = walletDaoImpl.setCollectionAlertStatement;
                SupportSQLiteStatement statement = sharedSqlStatement.acquire();
                statement.bindLong(1, value ? 1L : 0L);
                if (address == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, address);
                }
                RoomDatabase supportDatabase = walletDaoImpl.database;
                supportDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    supportDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    supportDatabase.endTransaction();
                    sharedSqlStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Same sequence as setHidden, writing isFloorAuthenticated for the given address.
     */
    @Override
    public final Object setFloorAuthenticated(final String address, final boolean value, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                WalletDaoImpl walletDaoImpl = WalletDaoImpl.this;
                SharedSQLiteStatement sharedSqlStatement = walletDaoImpl.setFloorAuthenticatedStatement;
                SupportSQLiteStatement statement = sharedSqlStatement.acquire();
                statement.bindLong(1, value ? 1L : 0L);
                if (address == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, address);
                }
                RoomDatabase supportDatabase = walletDaoImpl.database;
                supportDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    supportDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    supportDatabase.endTransaction();
                    sharedSqlStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Inserts one wallet with OR IGNORE and completes with the new row id, or with -1 when a
     * conflicting row was already stored and the insert was skipped.
     */
    @Override
    public final Object insert(final WalletEntity item, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // The explicit transaction means an exception from the adapter skips
                // setTransactionSuccessful, so endTransaction leaves the table unchanged.
                database.beginTransaction();
                try {
                    final Long _result = insertIgnoreAdapter.insertAndReturnId(item);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Inserts the entities in list order inside one transaction. The returned ids line up with the
     * input: for [a, b] where b conflicts with a stored row, the result is [id of a, -1].
     */
    @Override
    public final Object insertAll(final List<? extends WalletEntity> items, final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                database.beginTransaction();
                try {
                    final List<Long> _result = insertIgnoreAdapter.insertAndReturnIdsList(items);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Rewrites the row that has the entity's address. An entity with no matching row changes
     * nothing and does not throw, while a constraint violation aborts and rolls back.
     */
    @Override
    public final Object update(final WalletEntity item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handle returns the changed row count, which is dropped here, so a caller
                    // cannot tell an update that matched no row from one that did.
                    updateAbortAdapter.handle(item);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Updates every entity in one transaction, so a constraint failure on any of them also rolls
     * back the entities updated before it.
     */
    @Override
    public final Object updateAll(final List<? extends WalletEntity> items, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    updateAbortAdapter.handleMultiple(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * WalletEntity has no collectionId column, so this reads every row of wallets; the collection
     * does not narrow it.
     */
    @Override
    public final Object fetch(final app.collection.data.WatchedCollectionEntity collection,
            final Continuation<? super List<? extends WalletEntity>> $completion) {
        // Same unfiltered SELECT as observeAllWallets, acquired with no bind parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `wallets`", 0);
        final WalletsQueryCopyCallable _query = new WalletsQueryCopyCallable(this, _statement);
        // Runs once on the read path with a fresh cancellation signal instead of producing a flow.
        // The wrapper only forwards to the copy callable and returns its result as is.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return _query.call();
            }
        }, (Continuation) $completion);
    }
}
