package app.balance.dao;

import entity.TokenBalance;
import o6.h_2;
import o6.s_2;
import u6.f_2;

public final class TotalBalanceUpdateAbortAdapter extends h_2 {
    public TotalBalanceUpdateAbortAdapter(s_2 __db) {
        super(__db, 0);
    }

    @Override
    public final String b() {
        // On a constraint violation SQLite undoes this statement and raises an error, overriding
        // any conflict clause the table declares.
        return "UPDATE OR ABORT `total_balances` SET `owners` = ?,`owner` = ?,`chain` = ?,`balance` = ?,`isAggregatedTotal` = ? WHERE `owner` = ?";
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
        // The WHERE owner takes the same value as the SET owner, so a row is only rewritten in
        // place, never moved to another owner.
        if (entity.owner == null) {
            statement.i0(6);
        } else {
            statement.r(6, entity.owner);
        }
    }
}
