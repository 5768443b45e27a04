package app.db.event;

import app.event2.EventWalletEntity;
import o6.s_2;

/**
 * Plain INSERT, so SQLite's default ABORT applies on a conflict. This is the insert half of the
 * upsertAdapter.
 */
public final class EventWalletInsertAdapter extends o6.h_2 {
    public EventWalletInsertAdapter(s_2 roomDatabase) {
        super(roomDatabase, 1);
    }

    @Override
    public final String b() {
        return "INSERT INTO `event_wallets` (`eventId`,`walletAddress`) VALUES (?,?)";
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
