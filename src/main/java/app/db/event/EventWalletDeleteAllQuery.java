package app.db.event;

import o6.s_2;
import o6.y_2;

/**
 * Parameterless statement that removes every row of event_wallets.
 */
public final class EventWalletDeleteAllQuery extends y_2 {
    public EventWalletDeleteAllQuery(s_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM event_wallets";
    }
}
