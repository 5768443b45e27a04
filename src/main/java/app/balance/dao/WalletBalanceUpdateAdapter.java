/*
 * Supplies a plain UPDATE for wallet_balances. It rewrites all six columns of the row matching the
 * entity's owner and name and binds eight parameters: six for SET, then two for WHERE. With no
 * conflict clause, SQLite's default ABORT handling applies when a constraint is broken.
 */
package app.balance.dao;

import entity.CollectionBalance;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class WalletBalanceUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public WalletBalanceUpdateAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE `wallet_balances` SET `owners` = ?,`owner` = ?,`balance` = ?,`chain` = ?,`name` = ?,`symbol` = ? WHERE `owner` = ? AND `name` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        CollectionBalance entity = (CollectionBalance) item;
        // Parameters 1 to 6 follow the SET list in createQuery, with balance third and chain
        // fourth.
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
        // A null balance binds NULL, so the update clears the stored value instead of keeping it.
        if (entity.balance == null) {
            statement.bindNull(3);
        } else {
            statement.bindDouble(3, entity.balance);
        }
        if (entity.chain == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.chain);
        }
        if (entity.name == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.name);
        }
        if (entity.symbol == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.symbol);
        }
        // Parameters 7 and 8 feed the WHERE clause with the owner and name already bound at 2 and
        // 5. A null in either gives an equality that is never true, so nothing is updated.
        if (entity.owner == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.owner);
        }
        if (entity.name == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.name);
        }
    }
}
