package app.balance.dao;

import entity.CollectionBalance;
import o6.h_2;
import o6.s_2;
import u6.f_2;

public final class WalletBalanceInsertIgnoreAdapter extends h_2 {
    public WalletBalanceInsertIgnoreAdapter(s_2 __db) {
        super(__db, 1);
    }

    @Override
    public final String b() {
        // The column order differs from total_balances: balance is third and chain fourth, so the
        // bind indices in d differ too.
        return "INSERT OR IGNORE INTO `wallet_balances` (`owners`,`owner`,`balance`,`chain`,`name`,`symbol`) VALUES (?,?,?,?,?,?)";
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
            // Index 3 is balance here, not chain; it must stay in step with the column list in
            // b().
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
