/*
 * Binds a WalletEntity's walletAddress to the single parameter of a DELETE, so Room removes the
 * wallets row stored under that address. A null address binds NULL, which matches no row, so
 * nothing is deleted.
 */
package app.balance.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class DeleteWalletAdapter extends EntityDeletionOrUpdateAdapter {
    public DeleteWalletAdapter(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `wallets` WHERE `walletAddress` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object entity) {
        String str = ((WalletEntity) entity).walletAddress;
        if (str == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, str);
        }
    }
}
