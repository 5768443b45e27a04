package app.db.event;

import app.event2.EventWalletEntity;
import o6.s_2;

/**
 * Used by insertAndReturnIds. A pair that hits a conflict is skipped.
 */
public final class EventWalletInsertOrIgnoreAdapter extends o6.h_2 {
    public EventWalletInsertOrIgnoreAdapter(s_2 roomDatabase) {
        super(roomDatabase, 1);
    }

    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `event_wallets` (`eventId`,`walletAddress`) VALUES (?,?)";
    }

    @Override
    public final void d(u6.f_2 statement, Object o) {
        EventWalletEntity entity = (EventWalletEntity) o;
        // eventId is always bound. walletAddress takes the null branch when absent.
        statement.I(1, entity.eventId);
        String walletAddress = entity.walletAddress;
        if (walletAddress == null) {
            statement.i0(2);
        } else {
            statement.r(2, walletAddress);
        }
    }
}
