package app.balance.dao;

import entity.CollectionBalance;
import o6.h_2;
import o6.s_2;
import u6.f_2;

public final class WalletBalanceUpdateAdapter extends h_2 {
    public WalletBalanceUpdateAdapter(s_2 __db) {
        super(__db, 0);
    }

    @Override
    public final String b() {
        // This plain UPDATE is keyed on owner and name; a conflict follows the table's declared
        // clause, SQLite's default being ABORT.
        return "UPDATE `wallet_balances` SET `owners` = ?,`owner` = ?,`balance` = ?,`chain` = ?,`name` = ?,`symbol` = ? WHERE `owner` = ? AND `name` = ?";
    }

    @Override
    public final void d(f_2 statement, Object item) {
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
        // The WHERE values come from the same fields as the SET values at indices 2 and 5, so
        // changing an entity's owner or name targets a different row instead of renaming this one.
        if (entity.owner == null) {
            statement.i0(7);
        } else {
            statement.r(7, entity.owner);
        }
        if (entity.name == null) {
            statement.i0(8);
        } else {
            statement.r(8, entity.name);
        }
    }
}
