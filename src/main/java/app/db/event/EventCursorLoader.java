/*
 * Converts one page of event rows from a cursor into EventAndRelations objects, each pairing an
 * EventEntity with its account and wallet lists. convertRows makes two passes over the cursor. The
 * first pass collects every event id into two id-keyed maps of empty lists, and the store is then
 * handed those maps. The cursor is rewound for a second pass that builds each entity and attaches
 * the matching lists. The store is the only state kept here, and convertRows expects the cursor
 * before its first row, since the first loop starts with moveToNext.
 */
package app.db.event;

import android.database.Cursor;

import app.event2.EventAndRelations;
import app.event2.EventEntity;
import app.event2.EventTypeAccountEntity;
import app.event2.EventWalletEntity;

import androidx.room.util.CursorUtil;

import app.sync.DateConverter;

import androidx.collection.LongSparseArray;

import androidx.room.paging.LimitOffsetPagingSource;

import java.time.LocalDateTime;
import java.util.ArrayList;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

/**
 * Turns a cursor supplied by LimitOffsetPagingSource into a list of EventAndRelations. It reads the same
 * columns and applies the same null rules as EventListCallable.
 */
public final class EventCursorLoader extends app.db.CopiedRowsPagingSource<EventAndRelations> {

    /**
     * DAO whose loadEventAccounts and loadEventWallets receive the id-keyed relation maps built in
     * convertRows.
     */
    public final EventDaoImpl store;

    public EventCursorLoader(
            EventDaoImpl store,
            RoomSQLiteQuery statement,
            RoomDatabase database,
            String... tables
    ) {
        // The statement, database and table names are passed straight to LimitOffsetPagingSource. This class
        // keeps only the store.
        super(statement, database, tables);
        this.store = store;
    }

    /**
     * Returns one EventAndRelations per cursor row, in cursor order. On an empty cursor both loops
     * do nothing, the store is still called with two empty maps, and an empty list is returned.
     */
    @Override
    public final ArrayList<EventAndRelations> convertRows(Cursor cursor) {
        // Column positions are looked up by name once and reused for every row in both passes;
        // CursorUtil.getColumnIndex yields -1 for a name the cursor lacks instead of throwing.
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
        // Both maps are keyed by event id. The list object stored for an id is the one fetched
        // again in the second pass and passed to EventAndRelations, so whatever the store adds to
        // it shows up in the result.
        LongSparseArray<ArrayList<EventTypeAccountEntity>> _collectionAccounts = new LongSparseArray<ArrayList<EventTypeAccountEntity>>();
        LongSparseArray<ArrayList<EventWalletEntity>> _collectionWallets = new LongSparseArray<ArrayList<EventWalletEntity>>();
        // Create an empty relation list for every event id before loading the relations
        while (cursor.moveToNext()) {
            // Rows sharing an id share one entry: for ids 7, 7, 9 the second lookup finds the list
            // made for the first 7, so the map ends with two keys and both id-7 rows get the same
            // list objects.
            final long _tmpKey = cursor.getLong(_cursorIndexOfId);
            ArrayList<EventTypeAccountEntity> _tmpAccountsCollection = _collectionAccounts.get(_tmpKey, null);
            if (_tmpAccountsCollection == null) {
                _tmpAccountsCollection = new ArrayList<EventTypeAccountEntity>();
                _collectionAccounts.put(_tmpKey, _tmpAccountsCollection);
            }
            // The id is read again for the wallet map; it equals _tmpKey, so both maps end with
            // the same key set.
            final long _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
            ArrayList<EventWalletEntity> _tmpWalletsCollection = _collectionWallets.get(_tmpKey_1, null);
            if (_tmpWalletsCollection == null) {
                _tmpWalletsCollection = new ArrayList<EventWalletEntity>();
                _collectionWallets.put(_tmpKey_1, _tmpWalletsCollection);
            }
        }
        // Rewinds to before the first row; without it the second loop's first moveToNext would
        // fail at the end of the cursor and the result would stay empty.
        cursor.moveToPosition(-1);
        // Relations are loaded after every id is known and before any event is built, so the lists
        // fetched in the second pass already hold what the store put into them.
        store.loadEventAccounts(_collectionAccounts);
        store.loadEventWallets(_collectionWallets);
        // Presized to the row count, which is also the final size, since each row adds exactly one
        // element.
        final ArrayList<EventAndRelations> _result = new ArrayList<EventAndRelations>(cursor.getCount());
        while (cursor.moveToNext()) {
            final EventEntity _item;
            final long _tmpId;
            _tmpId = cursor.getLong(_cursorIndexOfId);
            final Long _tmpAssetId;
            // Nullable columns are checked with isNull first because getLong returns a primitive
            // and cannot report NULL; the boxed Long keeps a missing asset id distinct from an
            // asset id of 0.
            if (cursor.isNull(_cursorIndexOfAssetId)) {
                _tmpAssetId = null;
            } else {
                _tmpAssetId = cursor.getLong(_cursorIndexOfAssetId);
            }
            final String _tmpAssetTokenId;
            // Text columns follow the same pattern, so a NULL column becomes a Java null
            // explicitly rather than through getString.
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
            // createdDate is read as a nullable number and handed to DateConverter to become a
            // LocalDateTime.
            final Long _tmpCreatedDate;
            if (cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmpCreatedDate = null;
            } else {
                _tmpCreatedDate = cursor.getLong(_cursorIndexOfCreatedDate);
            }
            final LocalDateTime _tmpCreatedDate_1;
            _tmpCreatedDate_1 = DateConverter.toLocalDateTime(_tmpCreatedDate);
            // A null conversion result for any single row aborts the whole page: the exception
            // leaves convertRows and no partial list is returned.
            if (_tmpCreatedDate_1 == null) {
                throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
            }
            final Long _tmpEventTimestamp;
            if (cursor.isNull(_cursorIndexOfEventTimestamp)) {
                _tmpEventTimestamp = null;
            } else {
                _tmpEventTimestamp = cursor.getLong(_cursorIndexOfEventTimestamp);
            }
            final LocalDateTime _tmpEventTimestamp_1;
            // eventTimestamp gets the same conversion and the same non-null requirement as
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
            // Price, quantity and starting price are read as text, not numbers, and passed on
            // unchanged.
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
            // EventEntity is built positionally, so this argument order must match its
            // constructor's parameter order, not the order of the column lookups.
            _item = new EventEntity(_tmpId, _tmpAssetId, _tmpAssetTokenId, _tmpAssetContractAddress, _tmpAssetImageUrl, _tmpAssetName, _tmpCollectionSlug, _tmpCollectionName, _tmpEventType, _tmpCreatedDate_1, _tmpEventTimestamp_1, _tmpTransactionBlockHash, _tmpTransactionFromAddress, _tmpTransactionToAddress, _tmpTotalPrice, _tmpQuantity, _tmpPaymentTokenSymbol, _tmpStartingPrice, _tmpBundleName, _tmpPermalink);
            // The lists made in the first pass are found again by the current row's id. The
            // empty-list fallback means EventAndRelations receives a list rather than null if an
            // id is absent from the map.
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
        return _result;
    }
}
