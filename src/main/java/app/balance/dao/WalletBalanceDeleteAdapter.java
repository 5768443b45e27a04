/*
 * Supplies the statement that deletes wallet_balances rows matching both owner and name, binding
 * those two fields of a CollectionBalance as parameters 1 and 2. If either field is null, its
 * equality test is never true, so nothing is deleted.
 */
package app.balance.dao;

import entity.CollectionBalance;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class WalletBalanceDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public WalletBalanceDeleteAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `wallet_balances` WHERE `owner` = ? AND `name` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // Parameter 1 is owner and parameter 2 is name, matching the order in the WHERE clause.
        CollectionBalance entity = (CollectionBalance) item;
        if (entity.owner == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.owner);
        }
        if (entity.name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.name);
        }
    }
}
