package app.db.event;

import app.event2.EventWalletEntity;
import o6.s_2;

/**
 * Update half of the upsertAdapter. The SET values equal the WHERE values, so a matched row keeps
 * its values.
 */
public final class EventWalletUpdateAdapter extends o6.h_2 {
    public EventWalletUpdateAdapter(s_2 roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public final String b() {
        return "UPDATE `event_wallets` SET `eventId` = ?,`walletAddress` = ? WHERE `eventId` = ? AND `walletAddress` = ?";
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
        // Both key parameters come from the same entity as parameters 1 and 2.
        statement.I(3, entity.eventId);
        if (walletAddress == null) {
            statement.i0(4);
        } else {
            statement.r(4, walletAddress);
        }
    }
}
