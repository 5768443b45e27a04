package app.db.event;

import app.event2.EventWalletEntity;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes by eventId and walletAddress together. A row matching only one of them stays.
 */
public final class EventWalletDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public EventWalletDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `event_wallets` WHERE `eventId` = ? AND `walletAddress` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        EventWalletEntity entity = (EventWalletEntity) o;
        statement.bindLong(1, entity.getEventId());
        String walletAddress = entity.getWalletAddress();
        if (walletAddress == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, walletAddress);
        }
    }
}
