package app.db.event;

import app.event2.EventWalletEntity;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Update half of the upsertAdapter. The SET values equal the WHERE values, so a matched row keeps
 * its values.
 */
public final class EventWalletUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public EventWalletUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE `event_wallets` SET `eventId` = ?,`walletAddress` = ? WHERE `eventId` = ? AND `walletAddress` = ?";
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
        // Both key parameters come from the same entity as parameters 1 and 2.
        statement.bindLong(3, entity.getEventId());
        if (walletAddress == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, walletAddress);
        }
    }
}
