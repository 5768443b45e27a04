package app.balance.dao;

import entity.TokenBalance;
import o6.h_2;
import o6.s_2;
import u6.f_2;

public final class TotalBalanceInsertIgnoreAdapter extends h_2 {
    public TotalBalanceInsertIgnoreAdapter(s_2 __db) {
        super(__db, 1);
    }

    @Override
    public final String b() {
        // A conflicting row is skipped without error, so an existing total_balances row with the
        // same key keeps its old values.
        return "INSERT OR IGNORE INTO `total_balances` (`owners`,`owner`,`chain`,`balance`,`isAggregatedTotal`) VALUES (?,?,?,?,?)";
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
        // isAggregatedTotal always binds 1 or 0 and is never null, unlike the four columns above
        // it.
        statement.I(5, entity.isAggregatedTotal ? (long) 1 : (long) 0);
    }
}
