package app.balance.dao;

import database.SharedSqlStatement;
import database.SupportDatabase;

/**
 * Removes every wallet row. It takes no arguments, so nothing is bound.
 */
public final class ClearWalletsStatement extends SharedSqlStatement {
    public ClearWalletsStatement(SupportDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM wallets";
    }
}
