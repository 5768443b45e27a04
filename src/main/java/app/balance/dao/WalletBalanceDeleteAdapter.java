package app.balance.dao;

import entity.CollectionBalance;
import o6.h_2;
import o6.s_2;
import u6.f_2;

public final class WalletBalanceDeleteAdapter extends h_2 {
    public WalletBalanceDeleteAdapter(s_2 __db) {
        super(__db, 0);
    }

    @Override
    public final String b() {
        // A row is identified by owner and name together; deleting one name leaves that owner's
        // other rows in place.
        return "DELETE FROM `wallet_balances` WHERE `owner` = ? AND `name` = ?";
    }

    @Override
    public final void d(f_2 statement, Object item) {
        CollectionBalance entity = (CollectionBalance) item;
        if (entity.owner == null) {
            statement.i0(1);
        } else {
            statement.r(1, entity.owner);
        }
        if (entity.name == null) {
            statement.i0(2);
        } else {
            statement.r(2, entity.name);
        }
    }
}
