/*
 * Runs a supplied wallets query and maps each row to a WalletEntity. The query is held for as long
 * as this callable lives: call opens a cursor, maps it and closes it, and only finalize releases
 * the query. Integer flag columns are read as nullable Integers and turned into nullable Booleans.
 * createdAt goes through the WalletDaoImpl's converter to become an OffsetDateTime.
 */
package app.balance.dao;

import androidx.room.util.DBUtil;
import android.database.Cursor;
import androidx.room.util.CursorUtil;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;

public final class WalletsQueryCopyCallable implements Callable {
    /**
     * call never releases this query, so each call reuses it until finalize runs.
     */
    public final RoomSQLiteQuery _statement;

    /**
     * Gives access to the database handle and to the converter for createdAt.
     */
    public final WalletDaoImpl database;

    public WalletsQueryCopyCallable(WalletDaoImpl database, RoomSQLiteQuery statement) {
        this._statement = statement;
        this.database = database;
    }

    @Override
    public final Object call() throws Exception {
        // Queries without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(database.__db, _statement, false, null);
        try {
            // Indexes are resolved by column name once, before the loop; an absent column throws
            // before any row is read.
            final int _cursorIndexOfWalletAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "walletAddress");
            final int _cursorIndexOfIsProvenOwnership = CursorUtil.getColumnIndexOrThrow(_cursor, "isProvenOwnership");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
            final int _cursorIndexOfIsActivityAlertEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivityAlertEnabled");
            final int _cursorIndexOfIsCollectionAlertEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollectionAlertEnabled");
            final int _cursorIndexOfIsFloorAuthenticated = CursorUtil.getColumnIndexOrThrow(_cursor, "isFloorAuthenticated");
            // Capacity matches the row count, so no resizing happens while filling.
            final List<WalletEntity> _result = new ArrayList<WalletEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpWalletAddress;
                if (_cursor.isNull(_cursorIndexOfWalletAddress)) {
                    _tmpWalletAddress = null;
                } else {
                    _tmpWalletAddress = _cursor.getString(_cursorIndexOfWalletAddress);
                }
                final Boolean _tmpIsProvenOwnership;
                // A nullable Integer keeps NULL distinct from 0: NULL maps to null, 0 to false,
                // and any non-zero value, such as 1, to true.
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsProvenOwnership)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsProvenOwnership);
                }
                _tmpIsProvenOwnership = _tmp == null ? null : _tmp != 0;
                final Long _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreatedAt = null;
                } else {
                    // The stored long is passed on as a Long; a NULL column passes null to the
                    // converter.
                    _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                final OffsetDateTime _tmpCreatedAt_1 = database.converter.toOffsetDateTime(_tmpCreatedAt);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                final Boolean _tmpIsHidden;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsHidden)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
                }
                _tmpIsHidden = _tmp_1 == null ? null : _tmp_1 != 0;
                final Boolean _tmpIsActivityAlertEnabled;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfIsActivityAlertEnabled)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsActivityAlertEnabled);
                }
                _tmpIsActivityAlertEnabled = _tmp_2 == null ? null : _tmp_2 != 0;
                final Boolean _tmpIsCollectionAlertEnabled;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsCollectionAlertEnabled)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsCollectionAlertEnabled);
                }
                _tmpIsCollectionAlertEnabled = _tmp_3 == null ? null : _tmp_3 != 0;
                final Boolean _tmpIsFloorAuthenticated;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsFloorAuthenticated)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsFloorAuthenticated);
                }
                _tmpIsFloorAuthenticated = _tmp_4 == null ? null : _tmp_4 != 0;
                // Argument order must match WalletEntity's constructor: address, proven ownership,
                // creation time, label, then the four flags in the order they were read.
                final WalletEntity _item = new WalletEntity(_tmpWalletAddress, _tmpIsProvenOwnership, _tmpCreatedAt_1, _tmpLabel, _tmpIsHidden, _tmpIsActivityAlertEnabled, _tmpIsCollectionAlertEnabled, _tmpIsFloorAuthenticated);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed; the query remains acquired so call can run again.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releases the query only when this object is collected, so the release timing is left to
        // the garbage collector.
        _statement.release();
    }
}
