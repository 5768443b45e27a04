package app.balance.dao;

import database.EntityStatementAdapter;
import database.SupportDatabase;
import sqlite.SqliteStatement;

/**
 * Deletes the row whose walletAddress equals the entity's. A null address binds NULL, which
 * matches no row.
 */
public final class DeleteWalletAdapter extends EntityStatementAdapter {
    public DeleteWalletAdapter(SupportDatabase supportDatabase) {
        super(supportDatabase, 0);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `wallets` WHERE `walletAddress` = ?";
    }

    @Override
    public final void bind(SqliteStatement sqliteStatement, Object entity) {
        String str = ((WalletEntity) entity).walletAddress;
        if (str == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, str);
        }
    }
}
