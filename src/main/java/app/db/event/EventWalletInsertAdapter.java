package app.db.event;

import app.event2.EventWalletEntity;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Plain INSERT, so SQLite's default ABORT applies on a conflict. This is the insert half of the
 * upsertAdapter.
 */
public final class EventWalletInsertAdapter extends EntityInsertionAdapter {
    public EventWalletInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT INTO `event_wallets` (`eventId`,`walletAddress`) VALUES (?,?)";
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
