package app.db.event;

import o6.s_2;
import o6.y_2;

/**
 * One parameter, the wallet address. An event linked to several wallets is deleted when any one of
 * them matches.
 */
public final class EventDeleteByWalletQuery extends y_2 {
    public EventDeleteByWalletQuery(s_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "\n        DELETE FROM events \n            WHERE events.id IN (SELECT event_wallets.eventId FROM event_wallets WHERE walletAddress = ?)\n        ";
    }
}
