package app.articles;

import database.SharedStatement;
import database.SupportDatabase;

/**
 * Shared statement that empties the discover table; with no WHERE clause, every row goes.
 */
public final class DiscoverDeleteQuery extends SharedStatement {
    public DiscoverDeleteQuery(final SupportDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM discover";
    }
}
