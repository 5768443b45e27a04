package app.db.event;

import app.event2.EventWalletEntity;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Parameters 3 and 4 repeat 1 and 2 from the same entity, so a matched row is written back with
 * the values it already has. OR ABORT stops the statement on a conflict.
 */
public final class EventWalletUpdateOrAbortAdapter extends EntityDeletionOrUpdateAdapter {
    public EventWalletUpdateOrAbortAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `event_wallets` SET `eventId` = ?,`walletAddress` = ? WHERE `eventId` = ? AND `walletAddress` = ?";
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
        statement.bindLong(3, entity.getEventId());
        // Reuses the local walletAddress, so parameters 2 and 4 always bind the same value.
        if (walletAddress == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, walletAddress);
        }
    }
}
