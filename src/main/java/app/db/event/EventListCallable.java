/*
 * Runs an event query inside a database transaction and returns the rows as EventAndRelations,
 * each holding an EventEntity with its account and wallet lists. call() begins the transaction,
 * opens the cursor and collects event ids in one pass into two id-keyed maps. It then asks the
 * store to load the relations for those maps, rewinds, and builds one result per row. The column
 * reads and null rules are the same as in EventCursorLoader. The statement is held for the
 * object's lifetime and released only in finalize, so call() can run again with the same statement
 * until then.
 */
package app.db.event;

import android.database.Cursor;

import app.event2.EventAndRelations;
import app.event2.EventEntity;
import app.event2.EventTypeAccountEntity;
import app.event2.EventWalletEntity;

import androidx.room.util.CursorUtil;

import logging.LogTags;

import app.sync.DateConverter;

import androidx.collection.LongSparseArray;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

/**
 * Typed as Callable<Object>, so callers receive the ArrayList<EventAndRelations> as Object and
 * must cast it.
 */
public final class EventListCallable implements Callable<Object> {

    /**
     * Supplies the database used for the transaction and query, and the two relation loaders.
     */
    public final EventDaoImpl store;
    /**
     * Prepared query for the event rows; call() reuses it without releasing it.
     */
    public final RoomSQLiteQuery statement;

    public EventListCallable(EventDaoImpl store, RoomSQLiteQuery statement) {
        this.store = store;
        this.statement = statement;
    }

    /**
     * Runs only when the garbage collector finalizes this object; release() hands the statement
     * back to RoomSQLiteQuery's shared pool, so it must not be used afterwards.
     */
    @Override
    public final void finalize() {
        statement.release();
    }

    /**
     * Each call opens a fresh cursor. If any step throws, including the date checks, the exception
     * propagates only after the cursor is closed and the transaction is ended without being marked
     * successful.
     */
    @Override
    public final Object call() throws Exception {
        // The event query and both relation loads run between beginTransaction and endTransaction
        // on store.database, so they all take place within one open transaction.
        store.database.beginTransaction();
        try {
            // The cursor is closed in the inner finally, which runs before the outer finally ends
            // the transaction, so the cursor never outlives the transaction.
            Cursor cursor = LogTags.query(store.database, statement, true);
            try {
                // Column positions are looked up by name once and reused across both passes;
                // CursorUtil.getColumnIndex yields -1 for a name the cursor lacks instead of
                // throwing.
                int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
                int _cursorIndexOfAssetId = CursorUtil.getColumnIndex(cursor, "assetId");
                int _cursorIndexOfAssetTokenId = CursorUtil.getColumnIndex(cursor, "assetTokenId");
                int _cursorIndexOfAssetContractAddress = CursorUtil.getColumnIndex(cursor, "assetContractAddress");
                int _cursorIndexOfAssetImageUrl = CursorUtil.getColumnIndex(cursor, "assetImageUrl");
                int _cursorIndexOfAssetName = CursorUtil.getColumnIndex(cursor, "assetName");
                int _cursorIndexOfCollectionSlug = CursorUtil.getColumnIndex(cursor, "collectionSlug");
                int _cursorIndexOfCollectionName = CursorUtil.getColumnIndex(cursor, "collectionName");
                int _cursorIndexOfEventType = CursorUtil.getColumnIndex(cursor, "eventType");
                int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(cursor, "createdDate");
                int _cursorIndexOfEventTimestamp = CursorUtil.getColumnIndex(cursor, "eventTimestamp");
                int _cursorIndexOfTransactionBlockHash = CursorUtil.getColumnIndex(cursor, "transactionBlockHash");
                int _cursorIndexOfTransactionFromAddress = CursorUtil.getColumnIndex(cursor, "transactionFromAddress");
                int _cursorIndexOfTransactionToAddress = CursorUtil.getColumnIndex(cursor, "transactionToAddress");
                int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndex(cursor, "totalPrice");
                int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(cursor, "quantity");
                int _cursorIndexOfPaymentTokenSymbol = CursorUtil.getColumnIndex(cursor, "paymentTokenSymbol");
                int _cursorIndexOfStartingPrice = CursorUtil.getColumnIndex(cursor, "startingPrice");
                int _cursorIndexOfBundleName = CursorUtil.getColumnIndex(cursor, "bundleName");
                int _cursorIndexOfPermalink = CursorUtil.getColumnIndex(cursor, "permalink");
                // Both maps are keyed by event id, and the list stored for an id is the same
                // object later attached to that event's EventAndRelations.
                LongSparseArray<ArrayList<EventTypeAccountEntity>> _collectionAccounts = new LongSparseArray<ArrayList<EventTypeAccountEntity>>();
                LongSparseArray<ArrayList<EventWalletEntity>> _collectionWallets = new LongSparseArray<ArrayList<EventWalletEntity>>();
                // Create an empty relation list for every event id before loading the relations
                while (cursor.moveToNext()) {
                    // Rows sharing an id share one entry: for ids 3, 3, 5 the map ends with two
                    // keys, and both id-3 rows later get the same account and wallet lists.
                    final long _tmpKey = cursor.getLong(_cursorIndexOfId);
                    ArrayList<EventTypeAccountEntity> _tmpAccountsCollection = _collectionAccounts.get(_tmpKey, null);
                    if (_tmpAccountsCollection == null) {
                        _tmpAccountsCollection = new ArrayList<EventTypeAccountEntity>();
                        _collectionAccounts.put(_tmpKey, _tmpAccountsCollection);
                    }
                    // Read again for the wallet map; it equals _tmpKey, so both maps end with
                    // identical key sets.
                    final long _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
                    ArrayList<EventWalletEntity> _tmpWalletsCollection = _collectionWallets.get(_tmpKey_1, null);
                    if (_tmpWalletsCollection == null) {
                        _tmpWalletsCollection = new ArrayList<EventWalletEntity>();
                        _collectionWallets.put(_tmpKey_1, _tmpWalletsCollection);
                    }
                }
                // Rewinds to before the first row; without it the second loop would start past the
                // end and return an empty list even for a non-empty query.
                cursor.moveToPosition(-1);
                // Loaded after all ids are collected and while the transaction is still open, so
                // every event's lists are filled before the first EventAndRelations is built.
                store.loadEventAccounts(_collectionAccounts);
                store.loadEventWallets(_collectionWallets);
                // Presized to the row count, which is also the final size, since each row adds
                // exactly one result.
                final ArrayList<EventAndRelations> _result = new ArrayList<EventAndRelations>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final EventEntity _item;
                    final long _tmpId;
                    _tmpId = cursor.getLong(_cursorIndexOfId);
                    final Long _tmpAssetId;
                    // getLong returns a primitive and cannot report NULL, so isNull is checked
                    // first; the boxed Long keeps a missing asset id distinct from 0.
                    if (cursor.isNull(_cursorIndexOfAssetId)) {
                        _tmpAssetId = null;
                    } else {
                        _tmpAssetId = cursor.getLong(_cursorIndexOfAssetId);
                    }
                    final String _tmpAssetTokenId;
                    // Text columns use the same isNull test, so a NULL column maps to a Java null
                    // explicitly.
                    if (cursor.isNull(_cursorIndexOfAssetTokenId)) {
                        _tmpAssetTokenId = null;
                    } else {
                        _tmpAssetTokenId = cursor.getString(_cursorIndexOfAssetTokenId);
                    }
                    final String _tmpAssetContractAddress;
                    if (cursor.isNull(_cursorIndexOfAssetContractAddress)) {
                        _tmpAssetContractAddress = null;
                    } else {
                        _tmpAssetContractAddress = cursor.getString(_cursorIndexOfAssetContractAddress);
                    }
                    final String _tmpAssetImageUrl;
                    if (cursor.isNull(_cursorIndexOfAssetImageUrl)) {
                        _tmpAssetImageUrl = null;
                    } else {
                        _tmpAssetImageUrl = cursor.getString(_cursorIndexOfAssetImageUrl);
                    }
                    final String _tmpAssetName;
                    if (cursor.isNull(_cursorIndexOfAssetName)) {
                        _tmpAssetName = null;
                    } else {
                        _tmpAssetName = cursor.getString(_cursorIndexOfAssetName);
                    }
                    final String _tmpCollectionSlug;
                    if (cursor.isNull(_cursorIndexOfCollectionSlug)) {
                        _tmpCollectionSlug = null;
                    } else {
                        _tmpCollectionSlug = cursor.getString(_cursorIndexOfCollectionSlug);
                    }
                    final String _tmpCollectionName;
                    if (cursor.isNull(_cursorIndexOfCollectionName)) {
                        _tmpCollectionName = null;
                    } else {
                        _tmpCollectionName = cursor.getString(_cursorIndexOfCollectionName);
                    }
                    final String _tmpEventType;
                    if (cursor.isNull(_cursorIndexOfEventType)) {
                        _tmpEventType = null;
                    } else {
                        _tmpEventType = cursor.getString(_cursorIndexOfEventType);
                    }
                    final Long _tmpCreatedDate;
                    if (cursor.isNull(_cursorIndexOfCreatedDate)) {
                        _tmpCreatedDate = null;
                    } else {
                        _tmpCreatedDate = cursor.getLong(_cursorIndexOfCreatedDate);
                    }
                    final LocalDateTime _tmpCreatedDate_1;
                    // The stored number, possibly null, is converted by DateConverter; this row's
                    // date must come out non-null or the call fails.
                    _tmpCreatedDate_1 = DateConverter.toLocalDateTime(_tmpCreatedDate);
                    if (_tmpCreatedDate_1 == null) {
                        // Thrown inside the try blocks: the cursor is closed and the transaction
                        // ends without setTransactionSuccessful, and no partial list reaches the
                        // caller.
                        throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
                    }
                    final Long _tmpEventTimestamp;
                    if (cursor.isNull(_cursorIndexOfEventTimestamp)) {
                        _tmpEventTimestamp = null;
                    } else {
                        _tmpEventTimestamp = cursor.getLong(_cursorIndexOfEventTimestamp);
                    }
                    final LocalDateTime _tmpEventTimestamp_1;
                    // eventTimestamp has the same conversion and the same non-null requirement as
                    // createdDate.
                    _tmpEventTimestamp_1 = DateConverter.toLocalDateTime(_tmpEventTimestamp);
                    if (_tmpEventTimestamp_1 == null) {
                        throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
                    }
                    final String _tmpTransactionBlockHash;
                    if (cursor.isNull(_cursorIndexOfTransactionBlockHash)) {
                        _tmpTransactionBlockHash = null;
                    } else {
                        _tmpTransactionBlockHash = cursor.getString(_cursorIndexOfTransactionBlockHash);
                    }
                    final String _tmpTransactionFromAddress;
                    if (cursor.isNull(_cursorIndexOfTransactionFromAddress)) {
                        _tmpTransactionFromAddress = null;
                    } else {
                        _tmpTransactionFromAddress = cursor.getString(_cursorIndexOfTransactionFromAddress);
                    }
                    final String _tmpTransactionToAddress;
                    if (cursor.isNull(_cursorIndexOfTransactionToAddress)) {
                        _tmpTransactionToAddress = null;
                    } else {
                        _tmpTransactionToAddress = cursor.getString(_cursorIndexOfTransactionToAddress);
                    }
                    // Price, quantity and starting price are kept as text exactly as stored.
                    final String _tmpTotalPrice;
                    if (cursor.isNull(_cursorIndexOfTotalPrice)) {
                        _tmpTotalPrice = null;
                    } else {
                        _tmpTotalPrice = cursor.getString(_cursorIndexOfTotalPrice);
                    }
                    final String _tmpQuantity;
                    if (cursor.isNull(_cursorIndexOfQuantity)) {
                        _tmpQuantity = null;
                    } else {
                        _tmpQuantity = cursor.getString(_cursorIndexOfQuantity);
                    }
                    final String _tmpPaymentTokenSymbol;
                    if (cursor.isNull(_cursorIndexOfPaymentTokenSymbol)) {
                        _tmpPaymentTokenSymbol = null;
                    } else {
                        _tmpPaymentTokenSymbol = cursor.getString(_cursorIndexOfPaymentTokenSymbol);
                    }
                    final String _tmpStartingPrice;
                    if (cursor.isNull(_cursorIndexOfStartingPrice)) {
                        _tmpStartingPrice = null;
                    } else {
                        _tmpStartingPrice = cursor.getString(_cursorIndexOfStartingPrice);
                    }
                    final String _tmpBundleName;
                    if (cursor.isNull(_cursorIndexOfBundleName)) {
                        _tmpBundleName = null;
                    } else {
                        _tmpBundleName = cursor.getString(_cursorIndexOfBundleName);
                    }
                    final String _tmpPermalink;
                    if (cursor.isNull(_cursorIndexOfPermalink)) {
                        _tmpPermalink = null;
                    } else {
                        _tmpPermalink = cursor.getString(_cursorIndexOfPermalink);
                    }
                    // Positional construction: the arguments must follow EventEntity's constructor
                    // parameter order.
                    _item = new EventEntity(_tmpId, _tmpAssetId, _tmpAssetTokenId, _tmpAssetContractAddress, _tmpAssetImageUrl, _tmpAssetName, _tmpCollectionSlug, _tmpCollectionName, _tmpEventType, _tmpCreatedDate_1, _tmpEventTimestamp_1, _tmpTransactionBlockHash, _tmpTransactionFromAddress, _tmpTransactionToAddress, _tmpTotalPrice, _tmpQuantity, _tmpPaymentTokenSymbol, _tmpStartingPrice, _tmpBundleName, _tmpPermalink);
                    // The current row's id finds the list made in the first pass; the fallback
                    // gives an empty list rather than null if the id were missing from the map.
                    ArrayList<EventTypeAccountEntity> _tmpAccountsCollection_1 = _collectionAccounts.get(cursor.getLong(_cursorIndexOfId), null);
                    if (_tmpAccountsCollection_1 == null) {
                        _tmpAccountsCollection_1 = new ArrayList<EventTypeAccountEntity>();
                    }
                    ArrayList<EventWalletEntity> _tmpWalletsCollection_1 = _collectionWallets.get(cursor.getLong(_cursorIndexOfId), null);
                    if (_tmpWalletsCollection_1 == null) {
                        _tmpWalletsCollection_1 = new ArrayList<EventWalletEntity>();
                    }

                    _result.add(new EventAndRelations(_item, _tmpAccountsCollection_1, _tmpWalletsCollection_1));
                }
                // Reached only after every row converted without error. Because it is marked
                // successful, endTransaction in the outer finally commits instead of rolling back.
                store.database.setTransactionSuccessful();
                return _result;
            } finally {
                cursor.close();
            }
        } finally {
            store.database.endTransaction();
        }
    }
}
