package app.balance.dao;

import entity.TokenBalance;
import o6.h_2;
import o6.s_2;
import u6.f_2;

public final class TotalBalanceDeleteAdapter extends h_2 {
    public TotalBalanceDeleteAdapter(s_2 __db) {
        super(__db, 0);
    }

    @Override
    public final String b() {
        // Rows are matched by owner alone, so every total_balances row for that owner goes,
        // whatever its chain.
        return "DELETE FROM `total_balances` WHERE `owner` = ?";
    }

    @Override
    public final void d(f_2 statement, Object item) {
        TokenBalance entity = (TokenBalance) item;
        if (entity.owner == null) {
            statement.i0(1);
        } else {
            statement.r(1, entity.owner);
        }
    }
}
