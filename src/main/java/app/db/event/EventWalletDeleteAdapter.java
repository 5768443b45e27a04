package app.db.event;

import app.event2.EventWalletEntity;
import o6.s_2;

/**
 * Deletes by eventId and walletAddress together. A row matching only one of them stays.
 */
public final class EventWalletDeleteAdapter extends o6.h_2 {
    public EventWalletDeleteAdapter(s_2 roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public final String b() {
        return "DELETE FROM `event_wallets` WHERE `eventId` = ? AND `walletAddress` = ?";
    }

    @Override
    public final void d(u6.f_2 statement, Object o) {
        EventWalletEntity entity = (EventWalletEntity) o;
        statement.I(1, entity.eventId);
        String walletAddress = entity.walletAddress;
        if (walletAddress == null) {
            statement.i0(2);
        } else {
            statement.r(2, walletAddress);
        }
    }
}
