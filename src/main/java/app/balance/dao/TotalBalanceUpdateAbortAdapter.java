/*
 * Supplies UPDATE OR ABORT for total_balances. It rewrites all five columns of the row whose owner
 * matches the entity's owner and binds the entity's fields in SET order. A constraint violation
 * aborts the statement and throws, undoing that statement's changes.
 */
package app.balance.dao;

import entity.TokenBalance;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class TotalBalanceUpdateAbortAdapter extends EntityDeletionOrUpdateAdapter {
    public TotalBalanceUpdateAbortAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `total_balances` SET `owners` = ?,`owner` = ?,`chain` = ?,`balance` = ?,`isAggregatedTotal` = ? WHERE `owner` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        TokenBalance entity = (TokenBalance) item;
        // Parameters 1 to 5 follow the SET list in createQuery. Changing either one without the
        // other writes values into the wrong columns.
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
        // Parameter 6 is the WHERE key and repeats the owner bound at 2, so owner keeps its value.
        // A null owner binds NULL, which matches no row.
        if (entity.owner == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.owner);
        }
    }
}
