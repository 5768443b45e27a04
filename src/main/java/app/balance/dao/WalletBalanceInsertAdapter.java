/*
 * Supplies a plain INSERT for wallet_balances and binds a CollectionBalance's six fields in column
 * order. There is no conflict clause, so SQLite's default ABORT applies: a row breaking a
 * constraint makes the insert throw.
 */
package app.balance.dao;

import entity.CollectionBalance;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class WalletBalanceInsertAdapter extends EntityInsertionAdapter {
    public WalletBalanceInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "INSERT INTO `wallet_balances` (`owners`,`owner`,`balance`,`chain`,`name`,`symbol`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        CollectionBalance entity = (CollectionBalance) item;
        // Parameters 1 to 6 follow the column list in createQuery, with balance third and chain
        // fourth. Changing one list without the other puts values into the wrong columns.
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
        // balance is a nullable Double bound as a real value; null is stored as NULL, not 0.0.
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
        // symbol is the last placeholder, so a new column must be added both to createQuery and as
        // parameter 7 here.
        if (entity.symbol == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.symbol);
        }
    }
}
