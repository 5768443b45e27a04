package app.balance.dao;

import entity.CollectionBalance;
import o6.h_2;
import o6.s_2;
import u6.f_2;

public final class WalletBalanceInsertAdapter extends h_2 {
    public WalletBalanceInsertAdapter(s_2 __db) {
        super(__db, 1);
    }

    @Override
    public final String b() {
        // A duplicate key makes this statement fail instead of being skipped as in the
        // insert-or-ignore adapter.
        return "INSERT INTO `wallet_balances` (`owners`,`owner`,`balance`,`chain`,`name`,`symbol`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void d(f_2 statement, Object item) {
        // Indices 1-6 must follow the column list in b(); swapping balance and chain here would
        // write each into the other's column.
        CollectionBalance entity = (CollectionBalance) item;
        if (entity.owners == null) {
            statement.i0(1);
        } else {
            statement.r(1, entity.owners);
        }
        if (entity.owner == null) {
            statement.i0(2);
        } else {
            statement.r(2, entity.owner);
        }
        if (entity.balance == null) {
            statement.i0(3);
        } else {
            statement.w(3, entity.balance);
        }
        if (entity.chain == null) {
            statement.i0(4);
        } else {
            statement.r(4, entity.chain);
        }
        if (entity.name == null) {
            statement.i0(5);
        } else {
            statement.r(5, entity.name);
        }
        if (entity.symbol == null) {
            statement.i0(6);
        } else {
            statement.r(6, entity.symbol);
        }
    }
}
