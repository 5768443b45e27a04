/*
 * Supplies INSERT OR IGNORE for wallet_balances and binds a CollectionBalance's six fields in
 * column order. A row that would break a constraint is skipped without error, and the insert
 * reports -1 for it instead of a row id.
 */
package app.balance.dao;

import entity.CollectionBalance;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class WalletBalanceInsertIgnoreAdapter extends EntityInsertionAdapter {
    public WalletBalanceInsertIgnoreAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `wallet_balances` (`owners`,`owner`,`balance`,`chain`,`name`,`symbol`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        CollectionBalance entity = (CollectionBalance) item;
        // Parameters 1 to 6 follow the column list in createQuery, with balance third and chain
        // fourth. Each nullable field binds NULL explicitly, so no earlier binding is left on a
        // reused statement.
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
        // balance is bound as a real value when present and as NULL otherwise, never as 0.0.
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
        // symbol fills the sixth and last placeholder; the count of bindings must equal the six
        // question marks in createQuery.
        if (entity.symbol == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.symbol);
        }
    }
}
