package app.balance.dao;

import database.SharedSqlStatement;
import database.SupportDatabase;

/**
 * Argument 1 is the flag as 1 or 0; argument 2 is the wallet address.
 */
public final class SetHiddenStatement extends SharedSqlStatement {
    public SetHiddenStatement(SupportDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE wallets SET isHidden = ? WHERE walletAddress = ?";
    }
}
