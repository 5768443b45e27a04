/*
 * Supplies INSERT OR IGNORE for total_balances and binds a TokenBalance's five fields in column
 * order. A row that would break a constraint is skipped without an error, and the insert reports
 * -1 for it instead of a row id.
 */
package app.balance.dao;

import entity.TokenBalance;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class TotalBalanceInsertIgnoreAdapter extends EntityInsertionAdapter {
    public TotalBalanceInsertIgnoreAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `total_balances` (`owners`,`owner`,`chain`,`balance`,`isAggregatedTotal`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        TokenBalance entity = (TokenBalance) item;
        // Parameters 1 to 5 follow the column list in createQuery. Each nullable field binds NULL
        // explicitly, because an unbound placeholder would keep any earlier binding.
        if (entity.owners == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.owners);
        }
        if (entity.owner == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.owner);
        }
        if (entity.chain == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.chain);
        }
        if (entity.balance == null) {
            statement.bindNull(4);
        } else {
            statement.bindDouble(4, entity.balance);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        statement.bindLong(5, entity.isAggregatedTotal ? (long) 1 : (long) 0);
    }
}
