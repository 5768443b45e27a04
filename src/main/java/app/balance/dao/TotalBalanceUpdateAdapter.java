package app.balance.dao;

import entity.TokenBalance;
import o6.h_2;
import o6.s_2;
import u6.f_2;

public final class TotalBalanceUpdateAdapter extends h_2 {
    public TotalBalanceUpdateAdapter(s_2 __db) {
        super(__db, 0);
    }

    @Override
    public final String b() {
        // With a plain UPDATE, a constraint violation follows the conflict clause the table
        // declares, SQLite's default being ABORT.
        return "UPDATE `total_balances` SET `owners` = ?,`owner` = ?,`chain` = ?,`balance` = ?,`isAggregatedTotal` = ? WHERE `owner` = ?";
    }

    @Override
    public final void d(f_2 statement, Object item) {
        TokenBalance entity = (TokenBalance) item;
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
        if (entity.chain == null) {
            statement.i0(3);
        } else {
            statement.r(3, entity.chain);
        }
        if (entity.balance == null) {
            statement.i0(4);
        } else {
            statement.w(4, entity.balance);
        }
        statement.I(5, entity.isAggregatedTotal ? (long) 1 : (long) 0);
        // Index 6 is the WHERE owner and repeats the SET owner at index 2, so the update keys on
        // the row's current owner and cannot change it.
        if (entity.owner == null) {
            statement.i0(6);
        } else {
            statement.r(6, entity.owner);
        }
    }
}
