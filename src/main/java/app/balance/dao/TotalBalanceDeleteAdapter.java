/*
 * Supplies the statement that deletes total_balances rows by owner, binding an entity's owner as
 * its only parameter. A null owner binds NULL, and owner = NULL is never true, so such an entity
 * deletes nothing.
 */
package app.balance.dao;

import entity.TokenBalance;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class TotalBalanceDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public TotalBalanceDeleteAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `total_balances` WHERE `owner` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        TokenBalance entity = (TokenBalance) item;
        if (entity.owner == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.owner);
        }
    }
}
