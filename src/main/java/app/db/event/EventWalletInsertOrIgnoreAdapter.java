package app.db.event;

import app.event2.EventWalletEntity;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Used by insertAndReturnIds. A pair that hits a conflict is skipped.
 */
public final class EventWalletInsertOrIgnoreAdapter extends EntityInsertionAdapter {
    public EventWalletInsertOrIgnoreAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `event_wallets` (`eventId`,`walletAddress`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        EventWalletEntity entity = (EventWalletEntity) o;
        // eventId is always bound. walletAddress takes the null branch when absent.
        statement.bindLong(1, entity.getEventId());
        String walletAddress = entity.getWalletAddress();
        if (walletAddress == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, walletAddress);
        }
    }
}
