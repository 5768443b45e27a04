package app.db.event;

import app.event2.EventWalletEntity;
import o6.s_2;

/**
 * Parameters 3 and 4 repeat 1 and 2 from the same entity, so a matched row is written back with
 * the values it already has. OR ABORT stops the statement on a conflict.
 */
public final class EventWalletUpdateOrAbortAdapter extends o6.h_2 {
    public EventWalletUpdateOrAbortAdapter(s_2 roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `event_wallets` SET `eventId` = ?,`walletAddress` = ? WHERE `eventId` = ? AND `walletAddress` = ?";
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
        statement.I(3, entity.eventId);
        // Reuses the local walletAddress, so parameters 2 and 4 always bind the same value.
        if (walletAddress == null) {
            statement.i0(4);
        } else {
            statement.r(4, walletAddress);
        }
    }
}
