package app.db.event;

import o6.s_2;
import o6.y_2;

/**
 * Parameterless statement that removes every row of event_remote_keys.
 */
public final class RemoteKeyDeleteAllQuery extends y_2 {
    public RemoteKeyDeleteAllQuery(s_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM event_remote_keys";
    }
}
