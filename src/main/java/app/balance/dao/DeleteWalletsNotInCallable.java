/*
 * Deletes every wallets row whose walletAddress is not in a given list. The IN clause gets one
 * placeholder per address, and the statement is compiled and bound before a transaction wraps only
 * its execution.
 */
package app.balance.dao;

import kotlin.Unit;
import androidx.room.util.StringUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteWalletsNotInCallable implements Callable {
    public final List addresses;

    public final WalletDaoImpl database;

    public DeleteWalletsNotInCallable(WalletDaoImpl database, ArrayList addresses) {
        this.database = database;
        this.addresses = addresses;
    }

    @Override
    public final Object call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM wallets WHERE walletAddress NOT IN (");
        final int _inputSize = addresses.size();
        // Three addresses give NOT IN (?,?,?). An empty list gives NOT IN (), which SQLite treats
        // as true for every row, so every wallet is deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.__db.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are numbered from 1 in list order. A null address binds NULL, and NOT IN
        // then yields NULL instead of true for unmatched rows, so none of them is deleted.
        for (String _item : (List<String>) addresses) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction runs even when executeUpdateDelete throws; since
            // setTransactionSuccessful was skipped, the delete is rolled back.
            database.__db.endTransaction();
        }
    }
}
