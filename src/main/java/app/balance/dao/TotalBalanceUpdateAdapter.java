/*
 * Supplies a plain UPDATE for total_balances. It rewrites all five columns of the row whose owner
 * equals the entity's owner and binds the entity's fields in SET order. With no conflict clause,
 * SQLite's default ABORT handling applies when a constraint is broken.
 */
package app.balance.dao;

import entity.TokenBalance;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class TotalBalanceUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public TotalBalanceUpdateAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE `total_balances` SET `owners` = ?,`owner` = ?,`chain` = ?,`balance` = ?,`isAggregatedTotal` = ? WHERE `owner` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        TokenBalance entity = (TokenBalance) item;
        // Parameters 1 to 5 follow the SET list in createQuery. Changing the order on one side
        // alone writes values into the wrong columns.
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
        // Parameter 6 fills the WHERE clause with the same owner used at 2. A null owner binds
        // NULL, and owner = NULL is never true, so nothing is updated.
        if (entity.owner == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.owner);
        }
    }
}
